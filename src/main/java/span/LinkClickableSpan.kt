package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link span that runs its action and draws itself as the paint listener says. */
class LinkClickableSpan(private val action: LinkAction, private val paintUpdateListener: (TextPaint) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = action.run()

    override fun updateDrawState(ds: TextPaint) = paintUpdateListener(ds)
}
