/*
 * Defines the sealed set of RecyclerView holders for CMS lists, each typed to the item it shows.
 * Views and click listeners are set up when a holder is created, and binding code fills the
 * mutable item fields afterwards.
 */
package app.cms.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.main.R
import app.productcard.binding.ProductCardItem
import app.salepage.SalePage2
import com.torlanix.data.model.layout.LayoutTemplateData
import flags.GlobalFlags

sealed class CmsViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    class ViewModelItemHolder(itemView: View,
                              val actionHandler: ViewModelActionHandler?,
                              val viewModelOwner: ViewModelStoreOwner,
                              val lifecycleOwner: LifecycleOwner
    ) : CmsViewHolder<ProductCardItem>(itemView) {

        init {
            // Installed once per holder, not per bind, so rebinding a recycled holder keeps the
            // same listener.
            itemView.setOnClickListener(ViewClickHandler(this))
        }

        var product: ProductCardItem? = null
    }

    class ImageViewHolder(itemView: View) : CmsViewHolder<LayoutTemplateData>(itemView) {
        /**
         * The inflated layout must contain a view with id pic.
         */
        val picture: ImageView = itemView.findViewById(R.id.pic)

        init {
            // Set on every creation of this holder and never reset here.
            GlobalFlags.imageHolderCreated = true
            itemView.setOnClickListener(ClickDispatcher(itemView, this))
        }

        var templateItem: CmsItem<LayoutTemplateData>? = null
    }

    class SalePageCountViewHolder(itemView: View) : CmsViewHolder<SalePage2>(itemView) {
        var countTitle: TextView = itemView.findViewById(R.id.salepage_list_count_title)
    }
}
