/*
 * Renders a white, rounded product card with the product name, a formatted international barcode
 * line and a right-aligned footer. The footer depends only on whether link is null. With a link,
 * it is a tappable online-store label ending in an arrow glyph, and a tap routes the link through
 * the deep-link registry. Without a link, the footer shows the plain content text in orange.
 */
package scan

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.main.ColorRes
import app.main.StringRes2
import navigation.DeepLinkRegistry
import theme.ThemeProvider
import theme.ThemeTypography

@Composable
fun InformationCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    link: String?,
    content: String,
) {
    val colors = ThemeProvider.colors()
    // In Compose previews this is true, and the arrow span then uses the default font family
    // instead of the icon font.
    val isInspectionMode = LocalInspectionMode.current

    // The order of the modifiers matters here. Padding applied before background leaves a 12dp top
    // and 16dp bottom gap outside the white shape, and the padding after it insets the content
    // 16dp inside.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 16.dp)
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(16.dp),
    ) {
        Text(
            text = productName,
            color = colorResource(id = ColorRes.cms_text_default_color),
            fontSize = ThemeTypography.dpToSp(14.dp),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = StringRes2.international_barcode,
                internationalCode),
            color = colorResource(id = ColorRes.cms_color_black_20),
            fontSize = ThemeTypography.dpToSp(12.dp),
        )

        Spacer(modifier = Modifier.height(12.dp))

        // A non-null link always wins, and content is then never shown.
        if (null != link) {
            // The safe cast yields null when the composition's context is not an Activity, and
            // that null is what navigate receives.
            val activity = LocalContext.current as? Activity

            Text(
                text = buildAnnotatedString {
                    append(stringResource(id = StringRes2.online_store))
                    // The trailing arrow is an icon-font glyph
                    withStyle(SpanStyle(
                        fontFamily = if (isInspectionMode) FontFamily.Default else ThemeTypography.iconFontFamily())) {
                        append(LocalContext.current.getString(StringRes2.icon_common_right_tiny))
                    }
                },
                color = colors.primaryColor(),
                fontSize = ThemeTypography.dpToSp(14.dp),
                textAlign = TextAlign.Right,
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .clickable {
                        // Each step is null-safe, so a tap does nothing when no router is
                        // registered or resolve returns null for the link.
                        DeepLinkRegistry
                            .router
                            ?.resolve(link)
                            ?.navigate(activity)
                    },
            )
        } else {
            // The fallback footer keeps the same right alignment as the link label, so the card's
            // layout matches either way.
            Text(
                text = content,
                color = colorResource(id = ColorRes.cms_color_orange_500),
                fontSize = ThemeTypography.dpToSp(14.dp),
                textAlign = TextAlign.Right,
                modifier = Modifier.align(alignment = Alignment.End),
            )
        }
    }

}
