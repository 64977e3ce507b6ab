package a8

import com.google.android.material.snackbar.Snackbar

/** Keeps one snackbar on screen: the one before [dismiss]'s argument is dismissed. */
object SnackbarHelper {
    private var current: Snackbar? = null

    @JvmStatic
    fun dismiss(next: Snackbar) {
        current?.takeIf { it !== next }?.dismiss()
        current = next
    }
}
