/*
 * Adapter for the store coupon list. Each entry in items carries a type that selects the layout
 * and holder, plus the coupon passed to bind. Types 0, 1 and 2 map to ticket, section-header and
 * more-button rows, and any other type gets an unknown-ticket placeholder. displayType and
 * clickListener are only read when a ticket holder is created, so they must be set before rows
 * appear.
 */
package coupon.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.main.MainViewModel
import theme.ThemeManager
import com.torlanix.data.model.php.PhpCouponItem
import coupon.R
import coupon.common.MoreCouponClickListener

class StoreCouponAdapter(
    context: Context,
    val mainViewModel: MainViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     *  0: 顯示領取截止時間，優惠券無法領取時加上遮罩
     *  1: 顯示使用截止時間
     */
    var displayType: Int = 0
    var clickListener: OnCouponClickListener? = null
    private val imageLoader = ImageLoader.getInstance(context)
    /**
     * This list is public and mutable, and the adapter sends no change notifications itself, so
     * callers must call notify methods after editing it.
     */
    val items = ArrayList<CouponListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The entry's type doubles as the view type that is handed to onCreateViewHolder.
        return items[position].type
    }

    /**
     * onCreateViewHolder only returns CouponViewHolder subclasses, so this cast holds for this
     * adapter's holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).bind(items[position].item, imageLoader, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.store_coupon_ticket, parent, false)
                return CouponViewHolder.StoreCouponViewHolder(view, this.clickListener, this.displayType)
            }

            1 -> {
                val view = inflater.inflate(R.layout.coupon_list_section_item, parent, false)
                return CouponViewHolder.CouponSectionViewHolder(view)
            }

            2 -> {
                val view = inflater.inflate(R.layout.my_coupon_more_layout, parent, false)
                val button = view.findViewById<View>(R.id.my_coupon_more_button) as Button
                ThemeManager.getInstance().applyButtonStyle(button)
                // The more button's listener is attached once here, because
                // MoreCouponViewHolder.bind does nothing.
                button.setOnClickListener(MoreCouponClickListener(this))
                return CouponViewHolder.MoreCouponViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.unknown_ticket, parent, false)
                return CouponViewHolder.UnknownTicketViewHolder(view)
            }
        }
    }

    interface OnCouponClickListener {
        fun onCouponClick(item: PhpCouponItem)
    }
}
