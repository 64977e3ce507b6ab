package navigator

import android.content.res.Resources
import app.main.AppContextHolder

/** The resources the navigator reads page schemes from. */
object NavigatorResources {
    @JvmStatic
    val resources: Resources get() = AppContextHolder.getAppResources()
}
