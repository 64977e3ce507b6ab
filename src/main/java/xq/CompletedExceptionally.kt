package xq

/** A result that completed with the exception [cause]. */
class CompletedExceptionally(@JvmField val cause: Throwable)
