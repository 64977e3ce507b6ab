/*
 * Appends text to a builder and covers exactly the appended range with each given span.
 */
package app.text

import android.text.Spannable
import android.text.SpannableStringBuilder

object SpannableUtils {
    /** Appends [text] with every span over it. */
    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any) {
        val start = builder.length
        builder.append(text)
        // Because the spans are exclusive at both ends, text appended later gets none of them.
        spans.forEach { builder.setSpan(it, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
