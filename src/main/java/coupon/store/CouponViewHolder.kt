/*
 * Binds coupon list rows through one sealed holder type, so the adapter can call bind on any row.
 * Only the store coupon holder fills in views; the section, more-button and unknown holders keep
 * their inflated layout as it is. The store holder looks up its views once, at construction. On
 * each bind it loads the image, sets the texts, picks one of three mask states and shows or hides
 * the quantity. It then builds an end-date line whose kind depends on couponType, which was fixed
 * when the holder was created.
 */
package coupon.store

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.main.AppContextHolder
import app.image.ImageLoader
import app.image.orDefault
import theme.ThemeManager
import app.ui.dpToPx
import com.torlanix.data.model.php.PhpCouponItem
import coupon.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

sealed class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The adapter always passes position, but no implementation shown here reads it.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int)

    class UnknownTicketViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }
    }

    class MoreCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }
    }

    class CouponSectionViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }
    }

    /**
     * couponType is captured from the adapter's displayType at creation, so a later change to
     * displayType only affects holders created after it.
     */
    class StoreCouponViewHolder(
        itemView: View,
        val clickListener: StoreCouponAdapter.OnCouponClickListener?,
        private val couponType: Int
    ) : CouponViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.store_coupon_ticket_img)
        private val shopNameView: TextView =
            itemView.findViewById(R.id.store_coupon_ticket_shop_name)
        private val titleView: TextView = itemView.findViewById(R.id.store_coupon_ticket_title)
        private val quantityView: TextView = itemView.findViewById(R.id.store_coupon_ticket_qty)
        private val disableMaskView: ImageView =
            itemView.findViewById(R.id.store_coupon_ticket_disable_mask)
        private val statusMaskView: TextView =
            itemView.findViewById(R.id.store_coupon_ticket_status_mask)
        private val endTimeView: TextView = itemView.findViewById(R.id.store_coupon_ticket_end_time)
        private val tagTextView: TextView = itemView.findViewById(R.id.store_coupon_ticket_tag_text)

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            imageLoader.load(item.content.uuid.orDefault(""), imageView)
            ThemeManager.getInstance().applyTextStyle(tagTextView)
            titleView.text = item.coupon.name
            shopNameView.text = item.shop.title

            // A coupon the user has already used gets the mask with a tick icon, and this branch
            // takes priority over the out-of-stock check.
            if (item.coupon.user_usage_status) {
                disableMaskView.visibility = View.VISIBLE
                statusMaskView.visibility = View.VISIBLE
                statusMaskView.setText(R.string.coupon_list_alreadyuse)
                statusMaskView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_coupon_tick,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE
                )
                statusMaskView.compoundDrawablePadding =
                    dpToPx(3f, AppContextHolder.getAppResources().displayMetrics)
            } else if (couponType == 0 && !(item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit)) {
                disableMaskView.visibility = View.VISIBLE
                statusMaskView.visibility = View.VISIBLE
                statusMaskView.setText(R.string.coupon_already_out_of_ticket)
                // Passing 0 for every drawable clears the tick icon that a recycled holder may
                // still carry.
                statusMaskView.setCompoundDrawablesWithIntrinsicBounds(
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE
                )
            } else {
                // Both masks are hidden explicitly because a recycled holder may still show a
                // previous row's mask.
                disableMaskView.visibility = View.GONE
                statusMaskView.visibility = View.GONE
            }

            // The type is compared with a localized string resource, and the quantity is hidden
            // only on an exact text match. INVISIBLE keeps its layout space.
            if (item.coupon.type == AppContextHolder.context.getString(R.string.coupon_type_unlimited)) {
                quantityView.visibility = View.INVISIBLE
            } else {
                quantityView.visibility = View.VISIBLE
            }
            val quantityTxt =
                AppContextHolder.getAppResources().getString(R.string.coupon_total_count)
            // The text is set even when the view is hidden, with count_limit filling the format
            // placeholder.
            quantityView.text = quantityTxt.format(item.coupon.count_limit)

            // Type 0 shows the claim deadline from item.end_date, type 1 shows the use deadline
            // from coupon.use_end_date, and any other type shows an empty line.
            val endDateTxt = when (couponType) {
                0 -> {
                    val takeEndTimeTxt =
                        AppContextHolder.getAppResources().getString(R.string.coupon_list_item_take_end_time)
                    takeEndTimeTxt.format(formatDate(item.end_date))
                }

                1 -> {
                    val useEndTimeTxt =
                        AppContextHolder.getAppResources().getString(R.string.coupon_list_item_use_end_time)
                    useEndTimeTxt.format(formatDate(item.coupon.use_end_date))
                }

                else -> ""
            }
            endTimeView.text = endDateTxt

            // A new listener is set on every bind, so a click carries this row's item rather than
            // a recycled row's.
            itemView.setOnClickListener(DispatchingClickListener(this, item))
        }

        @SuppressLint("SimpleDateFormat")
        fun formatDate(date: String): String {
            return try {
                val parser = SimpleDateFormat(
                    AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
                )
                val formatted = SimpleDateFormat(
                    AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd),
                    Locale.getDefault()
                ).format(parser.parse(date))
                formatted
            } catch (e: ParseException) {
                date
            }
        }

        companion object {
            /**
             * A drawable resource id of 0 means no drawable.
             */
            private const val DEFAULT_VALUE = 0
        }
    }
}
