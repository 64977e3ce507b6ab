/*
 * Sets bottom spacing and restyles RecyclerView rows by view type, so that runs of rows look like
 * grouped cards. For each child, getItemOffsets reads the adapter's items and getInfoEndPosition
 * to find where a group starts and ends. It then changes the row's background and divider
 * visibility as well as outRect. Card-like rows each stand alone, while Simple, LoyaltyInfo,
 * Common and Promotion rows are merged into rounded groups.
 */
package zenmetix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.CommonItem
import app.items.PromotionItem
import app.main.ColorRes
import app.main.DrawableRes
import app.main.ViewIds
import app.brivanor.BrivaNorState
import com.torlanix.brivanor.v3.BrivaNorAdapter
import com.torlanix.brivanor.v3.BrivaNorAdapter.ViewType

class BrivaNorItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Converted once at construction from 8dp to pixels and reused as the gap below each
     * standalone card and each group's last row.
     */
    private val padding = DimensionUtils.dpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Only a BrivaNorAdapter is decorated; with any other adapter the offsets stay
        // untouched.
        val adapter = parent.adapter as? BrivaNorAdapter ?: return
        // View types with no branch below fall to the no-op branch and keep zero offsets.
        when (ViewType.from(adapter.getItemViewType(itemPosition))) {
            ViewType.Card, ViewType.SmallCard, ViewType.TelriNex, ViewType.Dashboard -> {
                outRect.bottom = padding
            }
            ViewType.Simple -> {
                val dividerView = view.findViewById<View>(ViewIds.divider)
                // Simple rows form one card spanning the BrivaNorState items: first row gets top
                // corners, last row bottom corners and no divider, others plain white.
                val firstItemPosition = adapter.items.indexOfFirst {
                    it is BrivaNorState
                }
                if (itemPosition == firstItemPosition) {
                    view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_top)
                    dividerView.visibility = View.VISIBLE
                } else {
                    val lastItemPosition = adapter.items.indexOfLast {
                        it is BrivaNorState
                    }
                    if (itemPosition == lastItemPosition) {
                        view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_bottom)
                        dividerView.visibility = View.GONE
                    } else {
                        view.setBackgroundColor(view.context.getColor(ColorRes.white))
                        dividerView.visibility = View.VISIBLE
                    }
                }
            }
            ViewType.LoyaltyInfo -> {
                // At -1 the loyalty row is drawn as a complete standalone card with padding.
                // Otherwise it opens a group with top corners.
                val infoEndPosition = adapter.getInfoEndPosition()
                val dividerView = view.findViewById<View>(ViewIds.divider)
                if (infoEndPosition == -1) {
                    view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item)
                    dividerView.visibility = View.INVISIBLE
                    outRect.bottom = padding
                } else {
                    view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_top)
                    dividerView.visibility = View.VISIBLE
                }
            }
            ViewType.Common, ViewType.Promotion -> {
                val infoEndPosition = adapter.getInfoEndPosition()
                val hasPromotion = adapter.items.any {
                    // promotion exists if any item is [PromotionItem]
                    it is PromotionItem
                }
                // Index of the last CommonItem, or -1 when there is none. That row closes the
                // group.
                val copyrightPosition = adapter.items.withIndex().findLast { it.value is CommonItem }?.index ?: -1
                val dividerView = view.findViewById<View>(ViewIds.divider)
                // Example: with infoEnd=4 and the last CommonItem at 4, the row is a full card, or
                // it gets bottom corners if a promotion exists. With infoEnd=4 and the last
                // CommonItem at 7, row 4 gets top corners, or plain white when a promotion exists.
                // Rows 5 and 6 are white, and row 7 gets bottom corners plus padding.
                if (itemPosition == infoEndPosition) {
                    if (infoEndPosition == copyrightPosition) {
                        view.background = if (hasPromotion) {
                            ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_bottom)
                        } else ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item)
                        dividerView.visibility = View.INVISIBLE
                        outRect.bottom = padding
                    } else {
                        if (hasPromotion) {
                            view.setBackgroundColor(view.context.getColor(ColorRes.white))
                        } else view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_top)
                        dividerView.visibility = View.VISIBLE
                    }
                } else if (itemPosition == copyrightPosition) {
                    view.background = ContextCompat.getDrawable(view.context, DrawableRes.bg_member_zone_common_item_bottom)
                    dividerView.visibility = View.INVISIBLE
                    outRect.bottom = padding
                } else {
                    view.setBackgroundColor(view.context.getColor(ColorRes.white))
                    dividerView.visibility = View.VISIBLE
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
