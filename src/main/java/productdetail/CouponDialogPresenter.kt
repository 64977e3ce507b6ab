/*
 * Binds a notice row by its kind. Each kind sets localized text through TextResourceUtil, which
 * receives this row, and installs a kind-specific click handler. Setting text and listener on
 * every bind keeps a recycled row from keeping the previous kind's behaviour.
 */
package productdetail

import android.content.Context
import android.view.View
import android.widget.TextView
import app.main.StringRes2
import app.main.ViewIds
import app.product.model.ProductNoticeElement
import app.ui.adapter.ItemViewHolder

/** A notice row: what an e-voucher or NFT product is (a tap explains more), or the reviews' title. */
class CouponDialogPresenter(itemView: View) : ItemViewHolder(itemView) {
    val context: Context = itemView.context
    private val textView: TextView = itemView.findViewById(ViewIds.viewholder_product_notice_text)

    /**
     * Sets the row's text. bind passes this row to TextResourceUtil together with the string
     * resource.
     */
    fun setText(text: String) {
        textView.text = text
    }

    override fun bind(element: Any, position: Int) {
        element as ProductNoticeElement
        // The when covers the three kinds Kind shows, and each branch replaces the previous click
        // listener.
        when (element.kind) {
            ProductNoticeElement.Kind.EVoucher -> {
                TextResourceUtil.setLocalizedText(context, StringRes2.product_evoucher_notice, "", this)
                val handler = EVoucherClickHandler(this)
                itemView.setOnClickListener { handler(it) }
            }
            ProductNoticeElement.Kind.Nft -> {
                TextResourceUtil.setLocalizedText(context, StringRes2.product_nft_notice, "", this)
                val handler = NftClickHandler(this)
                itemView.setOnClickListener { handler(it) }
            }
            ProductNoticeElement.Kind.Review -> {
                TextResourceUtil.setLocalizedText(context, StringRes2.product_review_title, "", this)
                val handler = ReviewTitleClickHandler(this, element.salePageId)
                // Review passes the text shown at tap time, after TextResourceUtil has set it,
                // along with the sale page id held by the handler.
                itemView.setOnClickListener { handler(textView.text.toString()) }
            }
        }
    }
}
