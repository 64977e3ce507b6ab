package app.callback

/** Told when the operation it was handed to has succeeded. */
interface ResultCallback {
    fun onSuccess()
}
