package common

/** Told when the member confirms an alert. */
fun interface AlertCallback {
    fun onConfirm()
}
