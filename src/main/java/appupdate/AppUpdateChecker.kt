package appupdate

import com.torlanix.WelcomePageActivity

/** Asks the update service for an update and starts one that is available. */
class AppUpdateChecker {
    fun check(activity: WelcomePageActivity) {
        activity.appUpdateManager.getAppUpdateInfo()
            .addOnSuccessListener(androidx.camera.camera2.internal.compat.workaround.ImmediateUpdateStarter(activity))
    }
}
