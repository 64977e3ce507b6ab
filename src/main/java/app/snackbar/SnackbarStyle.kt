package app.snackbar

import android.graphics.Color
import com.google.android.material.snackbar.Snackbar

/** The app's look for snackbars: white text, a light action. */
object SnackbarStyle {
    @JvmStatic
    fun decorate(snackbar: Snackbar) {
        snackbar.setTextColor(Color.WHITE)
        snackbar.setActionTextColor(Color.parseColor("#8FD3FF"))
    }
}
