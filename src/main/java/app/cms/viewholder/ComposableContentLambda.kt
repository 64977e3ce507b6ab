/*
 * Wraps CmsComposeData so that invoking the object inside a composition renders its model.
 */
package app.cms.viewholder

import androidx.compose.runtime.Composable
import app.cms.data.CmsComposeData
import app.ui.membercard.ComposeCmsContent

class ComposableContentLambda(
    private val content: CmsComposeData
) {
    @Composable
    operator fun invoke() {
        ComposeCmsContent(content.model)
    }
}
