package app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A badge on an icon: -1 shows a dot, 0 hides it, a positive count shows the number. */
interface Badge {
    fun setBadgeCount(count: Int)
}

/** A badge drawn as a small label in the icon's badge container. */
open class BadgeImpl(private val container: ViewGroup) : Badge {
    private val label: TextView = TextView(container.context).also {
        it.setTextColor(0xFFFFFFFF.toInt())
        it.textSize = 10f
        it.setBackgroundColor(0xFFE53935.toInt())
        it.minWidth = (8 * container.resources.displayMetrics.density).toInt()
        it.minHeight = it.minWidth
        it.visibility = View.GONE
        container.addView(it)
    }

    val text: CharSequence?
        get() = label.text.takeIf { label.visibility == View.VISIBLE }

    fun setBadgeText(text: String?) {
        label.text = text
        label.visibility = if (text == null) View.GONE else View.VISIBLE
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
