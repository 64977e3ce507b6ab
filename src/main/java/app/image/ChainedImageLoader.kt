package app.image

import l.InterceptorChain

/** An image loader: [steps] are the steps a request passes through, in order. */
class ChainedImageLoader(@JvmField val steps: List<suspend (InterceptorChain) -> Any?>)
