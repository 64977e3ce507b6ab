package xq

/** A result that completed with the exception [a]. */
class w_2(@JvmField val a: Throwable)
