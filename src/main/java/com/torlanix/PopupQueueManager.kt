/*
 * Holds the popups waiting at app start in one shared priority queue and shows them one at a time
 * once every startup source has reported. Producers store their payload in the companion fields,
 * then call enqueue and processNext. processNext does nothing until initReady and all eight check
 * flags are true; then it removes the head type and posts its event. The queue and payloads live
 * in the companion and are shared by every instance, while the readiness flags belong to each
 * instance.
 */
package com.torlanix

import app.AdPopupEvent
import app.AnnouncementPopupEvent
import app.CouponPopupEvent
import app.EmployeeReferralPopupEvent
import app.ForceLogoutPopupEvent
import com.torlanix.popupad.PopupAdWrapper
import coupon.CouponPopup
import events.EventPoster
import livedata.SingleLiveEvent
import referral.ReferralData
import source.PopupSource
import java.util.PriorityQueue

class PopupQueueManager {

    // popup kinds with their display order
    enum class PopupType(private val order: Int) {
        AppDisable(1),
        Announcement(2),
        ForceLogout(3),
        ForceLogin(4),
        NotificationPermission(5),
        TelriNex(6),
        Coupon(7),
        EmployeeReferralCode(8),
        Ad(9),
        ScreenshotDetect(10);

        fun getOrder(): Int {
            return order
        }
    }

    /**
     * processNext reads these payload fields without clearing them, so a payload stays until a
     * producer overwrites it.
     */
    companion object {
        // Pending data from producers
        @JvmField
        var pendingPopupAd: PopupAdWrapper? = null
        @JvmField
        var pendingReferralCode: ReferralData? = null

        @JvmField
        var announcementId: Int? = null
        @JvmField
        var announcementText: String? = null
        @JvmField
        var forceLogoutMessage: String? = null
        @JvmField
        var telriNexInfo: CouponPopup.Info? = null
        @JvmField
        var telriNexIndex = 0
        @JvmField
        var telriNexSource: PopupSource? = null

        // popup types waiting to be shown
        @JvmField
        val popupQueue: PriorityQueue<PopupType> =
            PriorityQueue(PopupType.values().size, com.google.android.exoplayer2.trackselection.PopupTypeOrder.COMPARATOR)
    }

    // all flags must be set before a queued popup is shown
    @JvmField
    var isProcessing = false

    /**
     * initReady is checked first and on its own; until it is true nothing is dequeued, even with
     * every source finished.
     */
    var initReady = false
    var isAnnouncementChecked = false
    var isLoginStatusChecked = false
    var isTelriNexChecked = false
    var isCouponChecked = false
    var isEmployeeReferralLoaded = false
    var isPopupAdLoaded = false
    var isNotificationPermissionChecked = false
    var isMemberSettingsLoaded = false

    // Event LiveData references
    val appDisableEvent = lazy { SingleLiveEvent<Unit>() }
    /**
     * Each lazy creates its SingleLiveEvent on the first .value read, so an event object exists
     * only once something has read it.
     */
    val couponEvent = lazy { SingleLiveEvent<CouponPopupEvent>() }
    val announcementEvent = lazy { SingleLiveEvent<AnnouncementPopupEvent>() }
    val forceLogoutEvent = lazy { SingleLiveEvent<ForceLogoutPopupEvent>() }
    val forceLoginEvent = lazy { SingleLiveEvent<Unit>() }
    val telriNexEvent = lazy { SingleLiveEvent<Unit>() }
    val adEvent = lazy { SingleLiveEvent<AdPopupEvent>() }
    val notificationPermissionEvent = lazy { SingleLiveEvent<Unit>() }
    val screenshotDetectEvent = lazy { SingleLiveEvent<Unit>() }
    val employeeReferralEvent = lazy { SingleLiveEvent<EmployeeReferralPopupEvent>() }

    /**
     * Duplicates are dropped by a linear contains check: calling enqueue(Ad) twice leaves one Ad
     * entry.
     */
    fun enqueue(type: PopupType) {
        if (!popupQueue.contains(type)) {
            popupQueue.add(type)
        }
    }

    /**
     * Shows at most one popup per call; the next one needs another processNext call, which the
     * observers make as each source reports.
     */
    fun processNext() {
        if (!initReady) return
        if (!isAnnouncementChecked || !isTelriNexChecked || !isLoginStatusChecked || !isCouponChecked ||
            !isPopupAdLoaded || !isNotificationPermissionChecked || !isMemberSettingsLoaded || !isEmployeeReferralLoaded
        ) return

        if (popupQueue.isEmpty()) return
        // The type leaves the queue before its payload is checked, so a type whose payload is null
        // is dropped with nothing posted.
        val nextType = popupQueue.remove()

        when (nextType) {
            // Types without a payload go through EventPoster, while payload types post their data
            // object directly on their SingleLiveEvent.
            PopupType.AppDisable -> EventPoster.post(appDisableEvent.value)
            PopupType.Announcement -> if (announcementId != null && announcementText != null) {
                val event = announcementEvent.value
                event.postValue(AnnouncementPopupEvent(announcementId!!, announcementText!!))
            }
            PopupType.ForceLogout -> if (forceLogoutMessage != null) {
                val event = forceLogoutEvent.value
                event.postValue(ForceLogoutPopupEvent(forceLogoutMessage!!))
            }
            PopupType.ForceLogin -> EventPoster.post(forceLoginEvent.value)
            PopupType.TelriNex -> EventPoster.post(telriNexEvent.value)
            PopupType.Coupon -> if (telriNexInfo != null) {
                val event = couponEvent.value
                event.postValue(CouponPopupEvent(telriNexInfo!!, telriNexIndex, telriNexSource))
            }
            PopupType.EmployeeReferralCode -> if (pendingReferralCode != null) {
                val event = employeeReferralEvent.value
                event.postValue(EmployeeReferralPopupEvent(pendingReferralCode!!))
            }
            PopupType.Ad -> if (pendingPopupAd != null) {
                val event = adEvent.value
                event.postValue(AdPopupEvent(pendingPopupAd!!))
            }
            PopupType.NotificationPermission -> EventPoster.post(notificationPermissionEvent.value)
            PopupType.ScreenshotDetect -> EventPoster.post(screenshotDetectEvent.value)
        }
    }
}
