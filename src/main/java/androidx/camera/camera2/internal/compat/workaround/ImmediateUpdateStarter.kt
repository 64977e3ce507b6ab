package androidx.camera.camera2.internal.compat.workaround

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.OnSuccessListener
import com.torlanix.WelcomePageActivity

/** The welcome page's update check: an available update that may run at once is started. */
class ImmediateUpdateStarter(private val activity: WelcomePageActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(result: AppUpdateInfo) {
        if (result.updateAvailability() == 2 && result.isUpdateTypeAllowed(1)) {
            activity.appUpdateManager.startUpdateFlowForResult(result, 1, activity, 108)
        }
    }
}
