package app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A badge on an icon: -1 shows a dot, 0 hides it, a positive count shows the number. */
interface Badge {
    fun setBadgeCount(count: Int)
}

/** A badge drawn as a small label (the text of a [com.torlanix.badge.DotTextView]) in the icon's badge container. */
open class BadgeImpl(private val container: ViewGroup) : Badge {
    private val dot = com.torlanix.badge.DotTextView(container.context, null).also {
        it.visibility = View.GONE
        container.addView(it)
    }
    private val label: TextView = dot.textView.also {
        it.setTextColor(0xFFFFFFFF.toInt())
        it.textSize = 10f
        it.setBackgroundColor(0xFFE53935.toInt())
        it.minWidth = (8 * container.resources.displayMetrics.density).toInt()
        it.minHeight = it.minWidth
    }

    val text: CharSequence?
        get() = label.text.takeIf { dot.visibility == View.VISIBLE }

    fun setBadgeText(text: String?) {
        label.text = text
        dot.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    override fun setBadgeCount(count: Int) {
        setBadgeText(
            when {
                count < 0 -> ""
                count == 0 -> null
                else -> count.toString()
            }
        )
    }
}

/** A count badge that belongs to a target view (which then describes the count). */
class CountBadge(val targetView: View, container: ViewGroup) : BadgeImpl(container)
