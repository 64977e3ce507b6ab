/*
 * Decides whether a fetched popup ad should be queued. It needs no visible top fragment, at least
 * one item and a pass from check, which reads and resets show counts in PopupAdPreferences. The ad
 * is parked in PopupQueueManager.pendingPopupAd before its type is queued. Both outcomes mark the
 * ad source loaded and call processNext.
 */
package com.torlanix

import ad.PopupAdPreferences
import com.torlanix.popupad.PopupAdWrapper
import observer.BaseObserver
import util.DateUtils

class PopupAdObserver(
    val activity: MainActivity
) : BaseObserver() {

    override fun onNext(o: Any) {
        val wrapper = o as PopupAdWrapper
        // Set before the checks, so the queue can go on even when the ad is skipped.
        activity.popupQueueManager.isPopupAdLoaded = true

        val adConditionData = PopupAdPreferences.getInstance(activity)
        val topFragment = activity.topFragment
        val shouldShowAd = (topFragment == null || !topFragment.isVisible) &&
            wrapper.items.isNotEmpty() &&
            check(adConditionData, wrapper)

        if (shouldShowAd) {
            PopupQueueManager.pendingPopupAd = wrapper
            activity.popupQueueManager.enqueue(PopupQueueManager.PopupType.Ad)
        }
        activity.popupQueueManager.processNext()
    }

    override fun onError(e: Throwable) {
        activity.popupQueueManager.isPopupAdLoaded = true
        activity.popupQueueManager.processNext()
    }

    /**
     * A new ad id wins before expiry is looked at. For example, the same id, not expired, with
     * remainingShowCount 0 gives false, and only the first two branches reset the count.
     */
    private fun check(adConditionData: PopupAdPreferences, wrapper: PopupAdWrapper): Boolean {
        val prevAdId: String = adConditionData.lastAdId

        // a different ad id resets the show count and is shown
        val isNewId = prevAdId != wrapper.adId
        if (isNewId) {
            adConditionData.resetShowCount(wrapper.maxShowCount)
            return true
        }

        // 0 means the ad was never shown
        val lastPopupShowTime: Long = adConditionData.getPreferences().getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L)

        val isExpired = DateUtils.isExpired(if (lastPopupShowTime == 0L) null else lastPopupShowTime)
        if (isExpired) {
            adConditionData.resetShowCount(wrapper.maxShowCount)
            return true
        }

        // same ad: shown only while shows remain
        return adConditionData.remainingShowCount > 0
    }
}
