package spans

import android.text.SpannableStringBuilder

/** Builds styled text: format strings whose arguments keep their spans. */
object SpanUtils {
    private val placeholder = Regex("%(\\d+\\$)?s")

    /** Fills the template's %s / %1$s placeholders with the arguments, spans and all. */
    @JvmStatic
    fun format(template: String, vararg args: CharSequence): CharSequence {
        val out = SpannableStringBuilder()
        var last = 0
        var next = 0
        for (match in placeholder.findAll(template)) {
            out.append(template, last, match.range.first)
            val index = match.groupValues[1].takeIf { it.isNotEmpty() }?.dropLast(1)?.toInt()?.minus(1) ?: next++
            out.append(args.getOrElse(index) { "" })
            last = match.range.last + 1
        }
        out.append(template, last, template.length)
        return out
    }

    @JvmStatic
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
