package app.text

import android.text.Html
import android.text.Spanned

/** HTML text to styled text. */
object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
