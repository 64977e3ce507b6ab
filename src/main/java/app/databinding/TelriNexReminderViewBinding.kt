/*
 * Holds every view of the delivery reminder, passed in already found. It also exposes a second set
 * of read-only aliases that return the same views under generic role names.
 */
package app.databinding

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.torlanix.base.views.custom.IconTextView

/**
 * The delivery reminder's views (trades_order_reminder_view). The reminder's observers and animations read
 * the same views under their roles: the collapsed bar and the expanded panel, the status texts and the
 * progress rows.
 */
class TelriNexReminderViewBinding(
    val root: ConstraintLayout,
    val collapseCloseBtn: IconTextView,
    val collapseStatusMessage: TextView,
    val collapseView: ConstraintLayout,
    val confirmBtn: TextView,
    val deliveryAddress: TextView,
    val deliveryProcessContainer: LinearLayout,
    val deliveryProcessLayout: HorizontalScrollView,
    val deliveryTime: TextView,
    val establishMessage: TextView,
    val establishTime: TextView,
    val expandClickRegion: ConstraintLayout,
    val expandStatusDescription: TextView,
    val expandStatusMessage: TextView,
    val expandView: ConstraintLayout,
    val orderListBtn: TextView,
    val processAnimate: ProgressBar,
    val processAnimateGroup: Group,
    val progressLink: TextView,
    val tradesOrderReminderDivider: View,
    val tradesOrderReminderExpandArrowDown: ImageView,
    val tradesOrderReminderExpandProcess1: View,
    val tradesOrderReminderExpandProcess3: View,
    val tradesOrderReminderExpandRetailStoreFlag: ImageView,
    val tradesOrderReminderExpandScooter: ImageView,
    val tradesOrderReminderExpandStatusTitle: TextView,
) : ViewBinding {
    /**
     * Returns the constraint layout of the whole reminder, as passed to the constructor.
     */
    override fun getRoot(): View = root

    /**
     * Each alias is a getter that returns a constructor property, so it always yields the same
     * instance; here bottomLayout is collapseView and contentLayout is expandView.
     */
    val bottomLayout get() = collapseView
    val contentLayout get() = expandView
    /**
     * The process animation group, so setting its visibility affects every view it references in
     * the layout.
     */
    val hiddenGroup get() = processAnimateGroup
    val closeIcon get() = collapseCloseBtn
    /**
     * Alias names do not follow the views' own names: priceText is the delivery time, and
     * valueText below is the delivery address.
     */
    val priceText get() = deliveryTime
    val summaryText get() = collapseStatusMessage
    /**
     * summaryText is the collapsed status message; titleText is the expanded one.
     */
    val titleText get() = expandStatusMessage
    val valueText get() = deliveryAddress
    val labelText get() = establishMessage
    val actionText get() = expandStatusDescription
    /**
     * The LinearLayout that holds the delivery process rows.
     */
    val infoLayout get() = deliveryProcessContainer
    val detailText get() = establishTime
    /**
     * statusText is the expanded status title, and noteText is the progress link text.
     */
    val statusText get() = tradesOrderReminderExpandStatusTitle
    val noteText get() = progressLink
}
