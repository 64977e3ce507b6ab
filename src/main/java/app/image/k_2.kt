package app.image

import l.g_2 as Chain

/** An image loader: [l] are the steps a request passes through, in order. */
class k_2(@JvmField val l: List<suspend (Chain) -> Any?>)
