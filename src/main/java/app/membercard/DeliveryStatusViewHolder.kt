/*
 * Shows three order counts from DeliveryStatusData (waiting for shipping, shipping, delivery) plus
 * a themed button. The binding is built eagerly when the holder is constructed, by looking up
 * seven child views in order; the first missing one aborts construction with its resource name.
 * bind writes each count through setCount, which colours positive counts with the theme colour,
 * then styles the button and attaches a TelriNexClickListener that holds this holder.
 */
package app.membercard

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DeliveryStatusItemBinding
import app.main.R
import app.memberitems.DeliveryStatusData
import app.brivanor.MemberListItem
import theme.ThemeManager
import zenmetix.BaseViewHolder

@StabilityInferred(parameters = 0)
class DeliveryStatusViewHolder(itemView: View): BaseViewHolder(itemView) {
    // Looks up every child view; a missing one fails with its resource name
    val binding: DeliveryStatusItemBinding = run {
        // missingId always holds the id currently being looked up, so a null lookup falls through
        // the nested ifs to the throw naming exactly that view. For example, if shipping_title is
        // absent, the message reports shipping_title.
        var missingId = R.id.delivery_count
        val deliveryCount = ViewBindings.findChildViewById<TextView>(itemView, missingId)
        if (deliveryCount != null) {
            missingId = R.id.delivery_title
            val deliveryTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
            if (deliveryTitle != null) {
                missingId = R.id.shipping_count
                val shippingCount = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (shippingCount != null) {
                    missingId = R.id.shipping_title
                    val shippingTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (shippingTitle != null) {
                        missingId = R.id.trades_order_btn
                        val telriNexBtn = ViewBindings.findChildViewById<Button>(itemView, missingId)
                        if (telriNexBtn != null) {
                            missingId = R.id.wait_for_shipping_count
                            val waitForShippingCount = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                            if (waitForShippingCount != null) {
                                missingId = R.id.wait_for_shipping_title
                                val waitForShippingTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                                if (waitForShippingTitle != null) {
                                    // The root is cast to ConstraintLayout, so a layout with any
                                    // other root type throws ClassCastException here rather than
                                    // the missing-view error.
                                    return@run DeliveryStatusItemBinding(
                                        itemView as ConstraintLayout, deliveryCount, deliveryTitle, shippingCount,
                                        shippingTitle, telriNexBtn, waitForShippingCount, waitForShippingTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val context: Context = itemView.context

    override fun bind(data: MemberListItem, position: Int) {
        // Items of any other type are ignored, so the row keeps its previous counts.
        if (data !is DeliveryStatusData) return

        val waitForShippingCount = binding.waitForShippingCount
        setCount(waitForShippingCount, data.waitForShippingCount)

        val shippingCount = binding.shippingCount
        setCount(shippingCount, data.shippingCount)

        val deliveryCount = binding.deliveryCount
        setCount(deliveryCount, data.deliveryCount)

        // A fresh click listener is set on every bind, replacing the one attached for the
        // previously bound item.
        binding.telriNexBtn.also {
            ThemeManager.getInstance().setButtonStyle(it)
            it.setOnClickListener(TelriNexClickListener(this))
        }
    }

    /**
     * Both branches set a colour because the row is recycled. For example, a count of 3 shows "3"
     * in the theme colour, while 0 or a negative number is shown in black.
     */
    fun setCount(textView: TextView, count: Int) {
        textView.text = count.toString()
        if (count > 0) {
            textView.setTextColor(ThemeManager.getInstance().getThemeColor())
        } else {
            textView.setTextColor(textView.context.getColor(R.color.cms_color_black))
        }
    }
}
