package app.image

import l.g_2 as Chain

/** An image loader: [steps] are the steps a request passes through, in order. */
class ChainedImageLoader(@JvmField val steps: List<suspend (Chain) -> Any?>)
