package xq

/** A result [a] with the callback [b] to run if it is cancelled. */
class x_2(@JvmField val a: Any?, @JvmField val b: (Throwable) -> Unit)
