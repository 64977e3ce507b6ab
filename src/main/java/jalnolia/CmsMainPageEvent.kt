/*
 * Reports only the CmsMainPage event type and keeps every other default.
 */
package jalnolia

import sh.TrackingPageType

class CmsMainPageEvent : GaActionBase() {
    override val eventType: TrackingPageType
        get() = TrackingPageType.CmsMainPage
}
