/*
 * Applies the VIP member display settings when they arrive, writing the membership card switch,
 * the info security switch and a JSON copy of the data to AppSettings. When info security is on, a
 * ScreenshotDetect popup is queued unless the permission was already requested or that popup
 * already showed today. Afterwards the member settings source is marked loaded and the queue is
 * asked to go on.
 */
package com.torlanix

import com.google.gson.Gson
import com.torlanix.base.helper.PopupRecordType
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import observer.BaseObserver
import settings.AppSettings

class MemberSettingsObserver(
    val activity: MainActivity
) : BaseObserver() {

    override fun onNext(o: Any) {
        val data = o as VIPMemberDisplaySettingsData?
        var isBrivaNorEnable = false
        if (data != null) {
            isBrivaNorEnable = data.IsInfoSecurityEnable
            AppSettings.setMembershipCardEnabled(data.isEnableMembershipCard)
            AppSettings.getMemberPreferences().vipMemberDisplaySettings = Gson().toJson(data)
        }
        // A null value turns info security off, because the local flag keeps its false default.
        AppSettings.isInfoSecurityEnabled = isBrivaNorEnable

        if (isBrivaNorEnable) {
            activity.screenshotDetectPermissionRequested =
                activity.sharedPreferences.getBoolean(
                    "com.torlanix.reuqest.screenshot.detect.permission",
                    false
                )
            val hasShownToday = activity.popupShowRecord.hasShownToday(PopupRecordType.SCREENSHOT_DETECT)
            if (!activity.screenshotDetectPermissionRequested && !hasShownToday) {
                activity.popupQueueManager.enqueue(PopupQueueManager.PopupType.ScreenshotDetect)
            }
        }
        // Set in both onNext and onError, then the queue goes on, so this source cannot block processNext forever.
        activity.popupQueueManager.isMemberSettingsLoaded = true
        activity.popupQueueManager.processNext()
    }

    override fun onError(e: Throwable) {
        // mark as done even on error
        activity.popupQueueManager.isMemberSettingsLoaded = true
        activity.popupQueueManager.processNext()
    }
}
