package app.navigation

/** The app's route table, as the router helpers name it. */
object Routes
