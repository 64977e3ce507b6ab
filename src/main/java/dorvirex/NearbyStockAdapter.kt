/*
 * Shows each nearby store as a row with its name, its distance, its stock status and a choose
 * button. A tap is reported only for stores that have stock. Callers assign the list to items.
 * onCreateViewHolder builds the row binding by hand from the inflated layout, and onBindViewHolder
 * fills that binding for each position. Rows are recycled, so the bind step sets every styled
 * property in both the in-stock and the no-stock branch.
 */
package dorvirex

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.NearbyStockItemBinding
import app.main.ColorRes
import app.main.DrawableRes2
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import app.retailstore.NearbyRetailStoreStocksResult
import app.text.SpannableUtils
import theme.ThemeManager
import coupon.list.DisplayUtils

internal class NearbyStockAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers replace this whole list, and getItemCount and onBindViewHolder read whichever list
     * is current.
     */
    internal var items = emptyList<NearbyRetailStoreStocksResult.LocationStockItem>()
    /**
     * Receives the store id and the row's adapter position at the moment of the tap; when null,
     * taps do nothing.
     */
    internal var onStockClick: ((storeId: Int, position: Int) -> Unit)? = null

    internal inner class StockViewHolder(
        internal val binding: NearbyStockItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only StockViewHolder.
        val stockViewHolder = holder as StockViewHolder

        val item = items[position]
        // The name and the distance share one TextView. The name is bold at 15dp in a fixed
        // colour, and the distance follows at 13dp in cms_color_black_40.
        val builder = SpannableStringBuilder()
        SpannableUtils.appendWithSpans(
            builder,
            item.name,
            StyleSpan(Typeface.BOLD),
            AbsoluteSizeSpan(DisplayUtils.dpToPx(stockViewHolder.itemView, 15f)),
            ForegroundColorSpan(Color.parseColor("#595959"))
        )

        // The distance goes into the string resource in its toString form, with no further
        // formatting.
        val distanceText = stockViewHolder.itemView.context.getString(
            StringRes2.retail_store_delivery_store_list_popup_store_distance,
            item.distance.toString()
        )
        // Two leading spaces separate the distance from the name within the same text.
        SpannableUtils.appendWithSpans(
            builder,
            "  $distanceText",
            ForegroundColorSpan(stockViewHolder.itemView.context.getColor(ColorRes.cms_color_black_40)),
            AbsoluteSizeSpan(DisplayUtils.dpToPx(stockViewHolder.itemView, 13f))
        )
        stockViewHolder.binding.storeName.text = builder

        // Only a positive stockCount counts as in stock, so zero or a negative count takes the
        // no-stock branch.
        if (item.stockCount > 0) {
            stockViewHolder.binding.currentStoreStockStatusTitle.text =
                stockViewHolder.itemView.context.getString(StringRes2.nearby_retail_store_stocks_popup_have_stocks)
            stockViewHolder.binding.currentStoreStockStatusTitle.setTextColor(
                AppCompatResources.getColorStateList(stockViewHolder.itemView.context, ColorRes.cms_color_black)
            )
            stockViewHolder.binding.currentStoreStockStatus.background =
                AppCompatResources.getDrawable(
                    stockViewHolder.itemView.context,
                    DrawableRes2.bg_nearby_retail_store_stock_enable_status
                )

            stockViewHolder.binding.chooseStoreBtn.setTextColor(
                ThemeManager.getInstance().getButtonTextColor()
            )
            stockViewHolder.binding.chooseStoreBtn.background =
                ThemeManager.getInstance().getButtonBackground(stockViewHolder.itemView.context)
            stockViewHolder.binding.chooseStoreBtn.setOnClickListener {
                // adapterPosition is read when the tap happens, so it reflects moves since
                // binding. It is RecyclerView.NO_POSITION if the row is no longer bound.
                onStockClick?.invoke(item.storeId, stockViewHolder.adapterPosition)
            }
        } else {
            stockViewHolder.binding.currentStoreStockStatusTitle.text =
                stockViewHolder.itemView.context.getString(StringRes2.nearby_retail_store_stocks_popup_no_stock)
            stockViewHolder.binding.currentStoreStockStatusTitle.setTextColor(
                AppCompatResources.getColorStateList(
                    stockViewHolder.itemView.context,
                    ColorRes.cms_color_regularRed
                )
            )
            stockViewHolder.binding.currentStoreStockStatus.background =
                AppCompatResources.getDrawable(
                    stockViewHolder.itemView.context,
                    DrawableRes2.bg_nearby_retail_store_stock_disable_status
                )

            // The disabled look uses white text on a fixed drawable instead of the theme's button
            // colours.
            stockViewHolder.binding.chooseStoreBtn.setTextColor(Color.WHITE)
            stockViewHolder.binding.chooseStoreBtn.background =
                AppCompatResources.getDrawable(
                    stockViewHolder.itemView.context,
                    DrawableRes2.bg_nearby_retail_store_stocks_popup_item_disable_btn
                )
            // Clearing the listener stops a recycled row that was once in stock from still calling
            // onStockClick.
            stockViewHolder.binding.chooseStoreBtn.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        val view = inflater.inflate(LayoutIds.nearby_retail_store_stocks_popup_item, parent, false)
        // Id of the child view that is looked up last; reported if it is missing
        var viewId = ViewIds.choose_store_btn
        // The lookups nest, so the first missing child ends the chain. For example, if
        // current_store_stock_status is absent, viewId already holds that id when control falls
        // through to the throw.
        val chooseStoreBtn = ViewBindings.findChildViewById<TextView>(view, viewId)
        if (chooseStoreBtn != null) {
            viewId = ViewIds.current_store_stock_status
            val currentStoreStockStatus = ViewBindings.findChildViewById<View>(view, viewId)
            if (currentStoreStockStatus != null) {
                viewId = ViewIds.current_store_stock_status_title
                val currentStoreStockStatusTitle = ViewBindings.findChildViewById<TextView>(view, viewId)
                if (currentStoreStockStatusTitle != null) {
                    viewId = ViewIds.store_name
                    val storeName = ViewBindings.findChildViewById<TextView>(view, viewId)
                    if (storeName != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be of
                        // that type or the cast throws.
                        return StockViewHolder(
                            NearbyStockItemBinding(
                                view as ConstraintLayout,
                                chooseStoreBtn,
                                currentStoreStockStatus,
                                currentStoreStockStatusTitle,
                                storeName
                            )
                        )
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null, and the message names that view
        // by its resource name.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
