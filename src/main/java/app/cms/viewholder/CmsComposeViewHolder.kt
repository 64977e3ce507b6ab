/*
 * Shows CMS content in a ComposeView, but only while the compose feature flag is on. Otherwise
 * bind does nothing. Input that is not already CmsComposeData is wrapped in it, and the view is
 * looked up lazily on first use.
 */
package app.cms.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.cms.data.CmsComposeData
import featureflags.ComposeFeatureFlags
import app.main.ViewIds
import app.util.ViewFinder

internal class CmsComposeViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {
    val composeView: Lazy<View?> = ViewFinder.find(itemView, ViewIds.member_card_compose_view)

    override fun bind(any: Any?) {
        val composeData = any as? CmsComposeData ?: CmsComposeData(any)
        if (ComposeFeatureFlags.isEnabled()) {
            val composeView = this.composeView.value as ComposeView
            composeView.setContent { ComposableContentLambda(composeData)() }
        }
    }
}
