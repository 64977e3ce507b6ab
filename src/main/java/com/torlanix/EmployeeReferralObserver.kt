/*
 * Handles the employee referral result for the main activity's popup queue. A non-null value is
 * saved to ReferralPreferences when both its code and its employee id are non-empty. It is then
 * parked in PopupQueueManager as pending data, and an EmployeeReferralCode popup is queued. On
 * success or error, the referral source is marked loaded, the queue is tried and
 * completionCallback is signalled.
 */
package com.torlanix

import androidx.annotation.Nullable
import callback.CompletionCallback
import observer.BaseObserver
import referral.ReferralData
import referralstore.ReferralPreferences

class EmployeeReferralObserver(
    val activity: MainActivity,
    val completionCallback: CompletionCallback
) : BaseObserver() {

    override fun onNext(@Nullable o: Any?) {
        val referralCode = o as ReferralData?
        if (referralCode != null) {
            if (referralCode.code.isNotEmpty() &&
                referralCode.employeeId.isNotEmpty()
            ) {
                ReferralPreferences(activity).let { preferences ->
                    // store the referral data
                    preferences.setCode(referralCode.code)
                    preferences.setEmployeeId(referralCode.employeeId)
                }
            }

            // The flag is set even when nothing was stored, because processNext waits for it.
            activity.popupQueueManager.isEmployeeReferralLoaded = true
            PopupQueueManager.pendingReferralCode = referralCode
            activity.popupQueueManager.enqueue(PopupQueueManager.PopupType.EmployeeReferralCode)
            activity.popupQueueManager.processNext()
            completionCallback.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        activity.popupQueueManager.isEmployeeReferralLoaded = true
        activity.popupQueueManager.processNext()
        completionCallback.onComplete()
    }
}
