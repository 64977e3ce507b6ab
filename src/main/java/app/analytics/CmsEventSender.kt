/*
 * A single shared sender that forwards CMS clicks to AnalyticsTracker.
 */
package app.analytics

import analytics.AnalyticsTracker

/** Sends the CMS pages' analytics events. */
class CmsEventSender private constructor() {
    /**
     * Recorded as a "banner" entry, with the YouTube url as its last value.
     */
    fun sendYoutubeClickData(name: String, itemId: String?, itemName: String, screenName: String?, screenId: String?, url: String?) {
        AnalyticsTracker.getInstance().trackBanner(name, itemId, itemName, screenName, screenId, url)
    }

    companion object {
        private val INSTANCE = CmsEventSender()

        @JvmStatic
        fun getInstance(): CmsEventSender = INSTANCE
    }
}
