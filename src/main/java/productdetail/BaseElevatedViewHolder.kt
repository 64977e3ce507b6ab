/*
 * List item holder that gives its view an elevation of 1 pixel and only checks the type of the
 * bound element.
 */
package productdetail

import android.view.View
import androidx.core.view.ViewCompat
import app.product.model.ProductSpaceElement
import app.ui.adapter.ItemViewHolder

class BaseElevatedViewHolder(itemView: View) : ItemViewHolder(itemView) {
    init {
        ViewCompat.setElevation(itemView, 1.0f)
    }

    override fun bind(element: Any, position: Int) {
        // Throws ClassCastException for anything but a ProductSpaceElement, and nothing from the
        // element is shown.
        element as ProductSpaceElement
    }
}
