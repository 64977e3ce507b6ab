/*
 * Finds the HorizontalScrollView holding smart tags by id in a SmartTagView's contentView, or
 * null.
 */
package category.productui

import android.widget.HorizontalScrollView
import app.main.ViewIds
import com.torlanix.category.ui.SmartTagView

class SmartTagScrollViewFinder(val view: SmartTagView) : () -> HorizontalScrollView? {
    override fun invoke(): HorizontalScrollView? = view.contentView.findViewById(ViewIds.smart_tag_scroll_view)
}
