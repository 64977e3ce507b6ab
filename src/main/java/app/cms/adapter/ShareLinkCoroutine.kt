/*
 * Shares a custom page and logs an analytics event for it. In order, createLink yields an id,
 * LinkRequest wraps it, CouponRepository shortens it, ShareBuilder shares the short URL with the
 * page title, and the event is logged. Any throwable from these steps is logged only when
 * errorHandlingEnabled is true. onShareFinished runs in every case.
 */
package app.cms.adapter

import analytics.AnalyticsTracker
import app.coupon.CouponRepository
import app.coupon.LinkRequest
import app.log.ErrorLogger
import app.main.StringRes2
import app.navigation.ShareAction.ShareBuilder
import app.navigation.ShareInfo.ShareableLink
import com.torlanix.cms.CustomPageFragment

suspend fun CustomPageFragment.ShareLinkCoroutine(shareable: ShareableLink, errorHandlingEnabled: Boolean) {
    try {
        val customPageId = shareable.createLink()
        val deepLink = LinkRequest(customPageId)
        val shortUrl = CouponRepository.getShortLink(deepLink)
        ShareBuilder().apply {
            title = shareable.title
            link = shortUrl
        }.build().share(activity)
        // Reached only after share() returns without throwing, so a failed share records no event.
        AnalyticsTracker.getInstance().logShareEvent(
            getString(StringRes2.fa_share_button),
            pageName,
            pageId,
            getString(StringRes2.fa_custom_page),
            pageName,
            shortUrl
        )
    } catch (errorThrow: Throwable) {
        // When this flag is false, failures are swallowed and nothing is logged.
        if (errorHandlingEnabled) {
            ErrorLogger.log(errorThrow)
        }
    } finally {
        // Runs after success or any caught failure, so the fragment learns that the share attempt
        // ended.
        onShareFinished()
    }
}
