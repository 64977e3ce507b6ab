/*
 * Row holder that passes a related works element's works and staff board, with a true flag, to the
 * related works view on each bind.
 */
package productdetail

import android.view.View
import app.main.ViewIds
import app.product.model.ProductRelatedWorksElement
import app.ui.adapter.ItemViewHolder
import com.torlanix.staffboarddetail.ui.StaffBoardRelatedWorksView

class RelatedWorksViewHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * Found once at construction, so every bind reuses the same view.
     */
    val relatedWorks: StaffBoardRelatedWorksView = itemView.findViewById(ViewIds.product_staff_board_related_works)

    override fun bind(element: Any, position: Int) {
        element as ProductRelatedWorksElement
        relatedWorks.setData(element.works, element.staffBoard, true)
    }
}
