package routes

import com.torlanix.nineyirouter.NyRouter

/** The app's route builder: its routes open the screens NyRouter and router.Router hold. */
@JvmField
val AppRoutes = NyRouter()
