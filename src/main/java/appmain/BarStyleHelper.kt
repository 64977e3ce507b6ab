package appmain

import android.app.Activity
import android.graphics.Color

/** The status bar's look: light (dark icons on white) or the shop's dark bar. */
object BarStyleHelper {
    fun apply(activity: Activity, light: Boolean) {
        val window = activity.window
        window.statusBarColor = if (light) Color.WHITE else Color.BLACK
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = if (light) android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
