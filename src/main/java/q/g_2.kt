package q

/** An image request for [data]. */
class g_2(val data: Any?)
