/*
 * Applies observed values to the reminder's views, with the constructor's type choosing how
 * onChanged casts data and which views it changes. Case 0 and the fallback react to reminder state
 * and refresh events by passing the action to the controller and calling the view model's refresh.
 * Case 1 switches the banner between message and collapsed modes and sets click listeners. Cases 2
 * to 5 set texts, case 6 rebuilds the progress list and case 7 shows or hides a link note. An
 * instance must observe values that match its type, or the cast throws ClassCastException.
 */
package app.telrinex.reminder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.databinding.TelriNexProgressItemBinding
import app.extensions.DateFormatter
import app.main.ColorRes
import app.main.ReminderHost
import app.main.ReminderRefreshEvent
import app.main.StringRes
import app.navigation.ReminderLinkClickListener
import text.StringUtils
import com.torlanix.PopupQueueManager
import com.torlanix.px.telrinex.ReminderAction
import com.torlanix.px.telrinex.TelriNexReminderController

// type selects which of the controller's observed values this instance handles
internal class TelriNexObserver(
    private val controller: TelriNexReminderController,
    private val type: Int
) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (type) {
            0 -> {
                val state = data as ReminderState
                (controller.activity as? ReminderHost)?.clearHostState()
                // A popup is requested only when the action is not Dismiss and both the bottom and
                // content layouts are GONE.
                if (state.action != ReminderAction.Dismiss &&
                    controller.binding.bottomLayout.visibility == View.GONE &&
                    controller.binding.contentLayout.visibility == View.GONE
                ) {
                    (controller.activity as? ReminderHost)?.showPopup(PopupQueueManager.PopupType.TelriNex)
                }
                if (controller.activity !is ReminderHost ||
                    controller.binding.bottomLayout.visibility == View.VISIBLE ||
                    controller.binding.contentLayout.visibility == View.VISIBLE
                ) {
                    // If shouldRefresh is false, this state changes nothing further, even while a
                    // layout is visible.
                    if (controller.shouldRefresh) {
                        // The action is passed to the controller before the view model refresh;
                        // the fallback branch keeps the same order.
                        controller.updateAction(state.action)
                        controller.viewModel().refresh()
                    }
                } else {
                    if (!state.keepVisible) {
                        controller.hide()
                    }
                }
            }

            1 -> {
                val state = data as ReminderBannerState
                controller.binding.let { binding ->
                    with(binding) {
                        // In message mode, the collapsed group is hidden, the price text shows the
                        // message and the close icon gets listener code 4. Otherwise the group
                        // returns and the icon gets code 5.
                        when (state.isMessageVisible) {
                            true -> {
                                hiddenGroup.visibility = View.GONE
                                priceText.visibility = View.VISIBLE
                                priceText.text = state.message
                                closeIcon.text = controller.activity.getString(
                                    StringRes.icon_common_close
                                )
                                // A new listener is created on each change and replaces the
                                // previous one on closeIcon.
                                closeIcon.setOnClickListener(
                                    TelriNexClickListener(controller, 4)
                                )
                            }

                            false -> {
                                hiddenGroup.visibility = View.VISIBLE
                                // INVISIBLE rather than GONE keeps the price text's space, so the
                                // layout does not shift between modes.
                                priceText.visibility = View.INVISIBLE
                                closeIcon.text = controller.activity.getString(
                                    StringRes.icon_common_top
                                )
                                closeIcon.setOnClickListener(
                                    TelriNexClickListener(controller, 5)
                                )
                            }
                        }

                        when (state.hasClickAction) {
                            true -> priceText.setOnClickListener(
                                TelriNexClickListener(controller, 6)
                            )

                            // Passing null clears any listener set by an earlier state.
                            false -> priceText.setOnClickListener(null)
                        }
                    }
                }
            }

            2 -> {
                val message = data as String
                controller.binding.let { binding ->
                    binding.summaryText.text = message
                    // The same message goes to both the summary and the title.
                    binding.titleText.text = message
                }
            }

            3 -> controller.binding.let { it.valueText.text = data as String }
            // Cases 3 and 5 need a String, while case 4 takes any CharSequence, so styled text is
            // kept there.
            4 -> controller.binding.let { it.labelText.text = data as CharSequence }
            5 -> controller.binding.let { it.actionText.text = data as String }
            6 -> {
                val statusWrappers = data as List<ProgressWrapper>
                with(controller.binding) {
                    // All rows are removed first, so each list rebuilds the section. An empty list
                    // leaves it empty and leaves detailText and statusText unchanged.
                    infoLayout.removeAllViews()
                    // This is -1 if no entry is latest. Then no row gets the highlight colour, and
                    // since no i of 1 or more is below -1, every row takes the last branch.
                    val latestStatusIndex = statusWrappers.indexOfFirst { it.isLatestStatus }
                    statusWrappers.forEachIndexed { i, statusWrapper ->
                        if (i == 0) {
                            // If the time is null, detailText keeps its earlier text.
                            statusWrapper.time?.let {
                                detailText.text = DateFormatter(it)
                                    .apply {
                                        includeYear = false
                                        includeDay = false
                                        includeTime = true
                                    }
                                    .toString()
                            }
                            statusText.text = statusWrapper.mainMessage
                            return@forEachIndexed
                        }

                        val telriNexProgressBinding = TelriNexProgressItemBinding
                            .inflate(
                                LayoutInflater.from(root.context),
                                null,
                                false
                            )
                        // If the time is null, the row's time keeps the layout's own text.
                        statusWrapper.time?.let {
                            telriNexProgressBinding.time.text = DateFormatter(it)
                                .apply {
                                    includeYear = false
                                    includeDay = false
                                    includeTime = true
                                }
                                .toString()
                        }
                        telriNexProgressBinding.status.text = statusWrapper.mainMessage
                        if (!StringUtils.isNullOrEmpty(statusWrapper.subMessage)) {
                            telriNexProgressBinding.message.visibility = View.VISIBLE
                            telriNexProgressBinding.message.text = statusWrapper.subMessage
                        } else {
                            // INVISIBLE keeps the row the same height whether or not a sub-message
                            // exists.
                            telriNexProgressBinding.message.visibility = View.INVISIBLE
                        }
                        // Example with latestStatusIndex 2: row 1 is drawn in cms_color_black, row
                        // 2 in the fixed colour, and rows 3 onward recolour only the status with
                        // cms_color_black_735, leaving the time at its layout colour. If the
                        // latest is index 0, it is the header, so every row takes the last branch.
                        if (i == latestStatusIndex) {
                            val color = Color.parseColor("#142280")
                            telriNexProgressBinding.time.setTextColor(color)
                            telriNexProgressBinding.status.setTextColor(color)
                        } else if (i < latestStatusIndex) {
                            val color = ContextCompat.getColor(
                                root.context,
                                ColorRes.cms_color_black
                            )
                            telriNexProgressBinding.time.setTextColor(color)
                            telriNexProgressBinding.status.setTextColor(color)
                        } else {
                            telriNexProgressBinding.status.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    ColorRes.cms_color_black_735
                                )
                            )
                        }
                        // The last entry's arrow is hidden. A single-entry list makes no row, so
                        // no arrow is changed.
                        if (i == statusWrappers.size - 1) {
                            telriNexProgressBinding.arrow.visibility = View.GONE
                        }
                        // Rows are added in list order, below any rows added earlier in this pass.
                        infoLayout.addView(telriNexProgressBinding.root)
                    }
                }
            }

            7 -> {
                val message = data as ReminderMessages.ReminderMessage
                val noteText = controller.binding.noteText
                // Both title and linkText must be non-empty. Title is only checked here and never
                // shown.
                if (message.title.isNotEmpty() && message.linkText.isNotEmpty()) {
                    noteText.visibility = View.VISIBLE
                    noteText.text = message.linkText
                    noteText.setOnClickListener(
                        ReminderLinkClickListener(
                            controller,
                            message
                        )
                    )
                } else {
                    noteText.visibility = View.GONE
                }
            }

            else -> {
                // This cast serves only as a check: a value that is not a ReminderRefreshEvent
                // throws before anything runs.
                data as ReminderRefreshEvent
                // The event's content is not used. The current state is read through two value
                // levels, and nothing happens if either is null. Unlike case 0, shouldRefresh is
                // not checked.
                val state = controller.viewModel().reminderState.value?.value
                if (state != null) {
                    controller.updateAction(state.action)
                    controller.viewModel().refresh()
                }
            }
        }
    }
}
