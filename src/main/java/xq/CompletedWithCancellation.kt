package xq

/** A result [result] with the callback [onCancellation] to run if it is cancelled. */
class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)
