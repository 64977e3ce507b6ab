package router

import android.net.Uri
import com.torlanix.data.model.NotifyMessage
import deeplink.DeepLinkAction
import deeplink.DeepLinkHandler
import deeplink.PageType

/**
 * The app's deep-link handler: each page type has a route, which turns a message's key (CustomField1)
 * into the action that opens that page. The parts of the app register their pages' routes at start.
 */
class DeepLinkRouter : DeepLinkHandler {
    private val routes = mutableMapOf<PageType, (NotifyMessage) -> DeepLinkAction?>()

    fun register(type: PageType, route: (NotifyMessage) -> DeepLinkAction?) {
        routes[type] = route
    }

    fun findAction(msg: NotifyMessage): DeepLinkAction? = routes[PageType.from(msg.TargetType)]?.invoke(msg)

    /** A full link: its host (app scheme) or third path segment (web link) names the page type. */
    fun findActionByUrl(url: String?): DeepLinkAction? {
        val uri = Uri.parse(url ?: return null)
        val msg = NotifyMessage()
        if (uri.scheme == "http" || uri.scheme == "https") {
            msg.TargetType = uri.pathSegments.getOrNull(2)
            msg.CustomField1 = uri.pathSegments.getOrNull(3)
        } else {
            msg.TargetType = uri.host
            msg.CustomField1 = uri.pathSegments.joinToString(", ")
        }
        return findAction(msg)
    }
}
