/*
 * Builds a reminder panel that hands its behaviour to a TelriNexReminderController. The
 * constructor inflates the layout, binds each required child (a missing one throws), hides both
 * the expanded and collapsed panels, and applies button themes. It then gives the binding and
 * `viewFrom` to a controller created for the activity. The controller's live data, plus the host's
 * reminder live data when the activity is a ReminderHost, are observed through TelriNexObserver
 * with indices 0 to 8. Four click targets get TelriNexClickListener with indices 0 to 3, so the
 * view is fully wired once constructed.
 */
package app.customui.views

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import app.databinding.TelriNexReminderViewBinding
import app.main.LayoutIds
import app.main.ReminderHost
import app.main.ViewIds
import app.telrinex.reminder.TelriNexClickListener
import app.telrinex.reminder.TelriNexObserver
import app.telrinex.reminder.TelriNexObserverBinder
import theme.ThemeManager
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.telrinex.TelriNexReminderController

/**
 * `viewFrom` has no default but follows defaulted parameters, so Kotlin callers that skip `attrs`
 * or `defStyle` must pass it by name.
 */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class TelriNexReminderView @JvmOverloads constructor(activity: FragmentActivity, attrs: AttributeSet? = null,
                                                        defStyle: Int = 0,
                                                        viewFrom: String)
    : ConstraintLayout(activity, attrs, defStyle) {

    init {
        // Inflate layout
        val layoutInflater = LayoutInflater.from(context)
        // `also` adds the root to this view, `let` turns it into a binding, and the final `also`
        // works on that binding.
        layoutInflater
            .inflate(LayoutIds.trades_order_reminder_view, this, false)
            .also { addView(it) }
            .let { root ->
                TelriNexReminderViewBinding(
                    root as ConstraintLayout,
                    root.requireChild<IconTextView>(ViewIds.collapse_close_btn),
                    root.requireChild<TextView>(ViewIds.collapse_status_message),
                    root.requireChild<ConstraintLayout>(ViewIds.collapse_view),
                    root.requireChild<TextView>(ViewIds.confirm_btn),
                    root.requireChild<TextView>(ViewIds.delivery_address),
                    root.requireChild<LinearLayout>(ViewIds.delivery_process_container),
                    root.requireChild<HorizontalScrollView>(ViewIds.delivery_process_layout),
                    root.requireChild<TextView>(ViewIds.delivery_time),
                    root.requireChild<TextView>(ViewIds.establish_message),
                    root.requireChild<TextView>(ViewIds.establish_time),
                    root.requireChild<ConstraintLayout>(ViewIds.expand_click_region),
                    root.requireChild<TextView>(ViewIds.expand_status_description),
                    root.requireChild<TextView>(ViewIds.expand_status_message),
                    root.requireChild<ConstraintLayout>(ViewIds.expand_view),
                    root.requireChild<TextView>(ViewIds.order_list_btn),
                    root.requireChild<ProgressBar>(ViewIds.process_animate),
                    root.requireChild<Group>(ViewIds.process_animate_group),
                    root.requireChild<TextView>(ViewIds.progress_link),
                    root.requireChild<View>(ViewIds.trades_order_reminder_divider),
                    root.requireChild<ImageView>(ViewIds.trades_order_reminder_expand_arrow_down),
                    root.requireChild<View>(ViewIds.trades_order_reminder_expand_process_1),
                    root.requireChild<View>(ViewIds.trades_order_reminder_expand_process_3),
                    root.requireChild<ImageView>(ViewIds.trades_order_reminder_expand_retail_store_flag),
                    root.requireChild<ImageView>(ViewIds.trades_order_reminder_expand_scooter),
                    root.requireChild<TextView>(ViewIds.trades_order_reminder_expand_status_title)
                )
            }
            .also { binding ->
                binding.expandView.visibility = View.GONE
                // Both panels start GONE; nothing in this view sets them visible again.
                binding.collapseView.visibility = View.GONE

                // Theme
                ThemeManager.getInstance().also { themeManager ->
                    themeManager.applyTextButtonTheme(binding.orderListBtn)
                    themeManager.applyButtonTheme(binding.confirmBtn)
                }

                // The same activity is passed in both constructor arguments.
                val controller = TelriNexReminderController(activity, activity)
                // Binding and `viewFrom` are set before any observer is registered, because
                // LiveData can deliver a current value to a new observer as soon as the owner is
                // started.
                controller.binding = binding
                controller.viewFrom = viewFrom

                // Each observer index selects how the controller reacts to that live data
                controller.viewModel.reminderEvent
                    .observe(controller.lifecycleOwner, TelriNexObserver(controller, 0))
                // Read the nesting from the inside out. Index 1 observes `reminderData()`, and the
                // `statusMessage` of that call's result is passed to index 2. The results then
                // pass `deliveryInfo` to 3, `establishInfo` to 4 and `processStatus` to 5.
                // Finally, the `progressLink` of the outermost result is observed with index 6.
                TelriNexObserverBinder.observe(controller, 5,
                    TelriNexObserverBinder.observe(controller, 4,
                        TelriNexObserverBinder.observe(controller, 3,
                            TelriNexObserverBinder.observe(controller, 2,
                                TelriNexObserverBinder.observe(controller, 1,
                                    controller.viewModel.reminderData(), controller.lifecycleOwner).statusMessage,
                                controller.lifecycleOwner).deliveryInfo,
                            controller.lifecycleOwner).establishInfo,
                        controller.lifecycleOwner).processStatus,
                    controller.lifecycleOwner).progressLink
                    .observe(controller.lifecycleOwner, TelriNexObserver(controller, 6))
                controller.viewModel.closeEvent
                    .observe(controller.lifecycleOwner, TelriNexObserver(controller, 7))

                // Stays null unless the controller's activity implements ReminderHost, in which
                // case observer 8 is never registered.
                var reminderLiveData: LiveData<*>? = null
                val hostActivity = controller.activity
                if (hostActivity is ReminderHost) {
                    reminderLiveData = hostActivity.getReminderLiveData()
                }
                reminderLiveData?.observe(controller.lifecycleOwner, TelriNexObserver(controller, 8))

                // Registered after the live data observers, so the controller's lifecycle
                // callbacks follow the same owner those observers use.
                controller.lifecycleOwner.lifecycle.addObserver(controller)
                // The index selects the click action: 0 for the expand region, 1 for the collapsed
                // view, 2 for the order list button and 3 for the confirm button.
                binding.expandClickRegion.setOnClickListener(TelriNexClickListener(controller, 0))
                binding.collapseView.setOnClickListener(TelriNexClickListener(controller, 1))
                binding.orderListBtn.setOnClickListener(TelriNexClickListener(controller, 2))
                binding.confirmBtn.setOnClickListener(TelriNexClickListener(controller, 3))
            }
    }
}

// Finds a required child view and fails with its resource name when it is missing.
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
