package featureflags

import android.content.Context
import app.main.AppContextHolder

/** Whether the screens' Compose-built parts (the CMS member card, the newer member pages) are on. */
object ComposeFeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = AppContextHolder.context
        .getSharedPreferences("com.torlanix.feature.flags", Context.MODE_PRIVATE).getBoolean("compose", true)
}
