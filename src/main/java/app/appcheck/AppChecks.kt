package app.appcheck

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torlanix.base.helper.BaseHelper

object AppInstallChecker {
    /** Whether the package is installed at or above the given version code. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String, minVersion: Int): Boolean = try {
        val info = context.packageManager.getPackageInfo(packageName, 0)
        val version = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        version >= minVersion
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Asks the update service (a stand-in here) whether a newer app is available and, as the welcome page
 * does, starts an available update that may run at once.
 */
class AppUpdateChecker(private val activity: FragmentActivity, private val helper: BaseHelper) {
    fun check() {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.getAppUpdateInfo().addOnSuccessListener { info ->
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
                manager.startUpdateFlowForResult(info, 1, activity, 108)
            }
        }
    }
}
