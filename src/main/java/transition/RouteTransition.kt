package transition

/** The default screen transition of a route. */
object RouteTransition
