package app.cms.ui

import android.view.View

/** A product row's tap: hands the bound product to the holder's handler. */
class ViewClickHandler(private val holder: CmsViewHolder.ViewModelItemHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.product?.let { holder.actionHandler?.onItemClick(it) }
    }
}

fun interface ViewModelActionHandler {
    fun onItemClick(product: app.productcard.binding.ProductCardItem)
}
