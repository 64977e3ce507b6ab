/*
 * Turns a click into one reminder action, picked by the clickType fixed at construction. Most
 * branches call the controller's updateState and then may call hide or navigate, and finally pass
 * a tracking event to trackEvent. The event's text comes from the activity's string resources.
 * Every branch reads the activity through the controller, so the controller must hold a usable
 * activity when the click arrives.
 */
package app.telrinex.reminder

import android.os.Bundle
import android.view.View
import app.main.StringRes2
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.px.telrinex.ReminderAction
import com.torlanix.px.telrinex.TelriNexReminderController
import navigation.NavigationHelper
import route.ActivityRoute
import router.RouteBuilder

class TelriNexClickListener(
    private val controller: TelriNexReminderController,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // clickType tells which reminder control this listener was attached to
        when (clickType) {
            // Updates the state to Collapse before hide runs. ClickType 3 does the same, but
            // tracks the confirm event instead.
            0 -> {
                controller.updateState(ReminderAction.Collapse)
                controller.hide()
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_click_to_collapse))
            }

            // Expands without calling hide. ClickType 5 behaves exactly like this branch,
            // including the expand event it tracks.
            1 -> {
                controller.updateState(ReminderAction.Expand)
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_click_to_expand))
            }

            2 -> {
                // Opens the trades order list with default MyTelriNexArgs and leaves reminder
                // state and visibility untouched.
                RouteBuilder.build("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
                    .navigate(controller.activity, null)
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_list))
            }

            3 -> {
                controller.updateState(ReminderAction.Collapse)
                controller.hide()
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_confirm))
            }

            // Differs from the collapse branches only in the Dismiss action and the close event.
            4 -> {
                controller.updateState(ReminderAction.Dismiss)
                controller.hide()
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_click_to_close))
            }

            5 -> {
                controller.updateState(ReminderAction.Expand)
                controller.trackEvent(controller.activity.getString(StringRes2.fa_retail_store_delivery_trades_order_click_to_expand))
            }

            else -> {
                // Any other value, negatives included, opens shop information with customer
                // service as the default tab. It tracks no event and leaves reminder state alone.
                // The cast throws ClassCastException if the returned route is not an
                // ActivityRoute.
                val bundle = Bundle()
                bundle.putString(
                    "shop_information_default_tab",
                    "shop_information_type_customer_service"
                )
                (NavigationHelper.toShopInformation(bundle) as ActivityRoute)
                    .navigate(controller.activity)
            }
        }
    }
}
