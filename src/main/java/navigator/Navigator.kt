package navigator

import android.content.res.Resources
import app.main.AppContextHolder

/** The app's resources, as pages opened by scheme read them. */
object Navigator {
    @JvmField
    val resources: Resources = AppContextHolder.getAppResources()
}
