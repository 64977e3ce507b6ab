/*
 * Renders a CMS member-card model as a padded, full-width column with the member's name and tier,
 * on a light or dark background.
 */
package app.ui.membercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/** The CMS member-card module: the member's name and tier on the card colour. */
@Composable
fun ComposeCmsContent(model: Any?) {
    // A null model or a model of any other type draws nothing.
    val card = model as? CmsMemberCard ?: return
    // The theme flag only picks between the two fixed background colours.
    Column(Modifier.fillMaxWidth().background(if (card.isLightTheme) Color(0xFFEEEEEE) else Color(0xFF37474F)).padding(16.dp)) {
        BasicText(card.memberName)
        BasicText(card.memberTierName)
    }
}
