/*
 * Shows a smart tag element's tags with a false flag, then sets the tag view's screen name to the
 * sale page string and its item id to the element's sale page id.
 */
package productdetail

import android.view.View
import app.main.StringRes2
import app.main.ViewIds
import app.product.model.ProductSmartTagElement
import app.ui.adapter.ItemViewHolder
import com.torlanix.category.ui.SmartTagView

class SmartTagViewHolder(itemView: View) : ItemViewHolder(itemView) {

    val smartTag: SmartTagView = itemView.findViewById(ViewIds.product_smart_tag)

    override fun bind(element: Any, position: Int) {
        element as ProductSmartTagElement
        smartTag.setTags(element.tags, false)

        smartTag.screenName = itemView.context.getString(StringRes2.fa_sale_page)
        // Stored as text, so a sale page id of 42 becomes "42".
        smartTag.itemId = element.salePageId.toString()
    }
}
