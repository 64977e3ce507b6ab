package routes

/** The table of the app's named routes (router.toRoute builds one by name). */
object RouteTable
