package layoutlinkimpl

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import navigation.NavigationHelper

/** Resolves a layout template's link to what opens it. */
class LayoutLinkRouter {
    class Link(val url: String) {
        fun start(context: Context) = NavigationHelper.navigate(context, url, false)
    }

    fun resolve(data: LayoutTemplateData, shopId: Int): Link? = data.LinkUrl?.takeIf { it.isNotBlank() }?.let { Link(it) }
}
