package com.torlanix.px.telrinex

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.databinding.TelriNexReminderViewBinding
import app.telrinex.reminder.ReminderAnimatorListener
import app.telrinex.reminder.ReminderSlideRunnable

/**
 * Runs the store delivery reminder on its host: loads the order when the host starts, shows the panel or
 * the bar as the member left it, and folds, opens or closes it on the member's taps.
 */
class TelriNexReminderController(val activity: FragmentActivity, val lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    lateinit var binding: TelriNexReminderViewBinding
    var viewFrom = ""
    var shouldRefresh = false
    var isAnimating = false
    val viewModel: TelriNexReminderViewModel = ViewModelProvider(activity)[TelriNexReminderViewModel::class.java]

    init {
        viewModel.showRequest.observe(lifecycleOwner) { show() }
    }

    fun viewModel() = viewModel

    override fun onStart(owner: LifecycleOwner) = viewModel.refresh()

    /** The panel when the member left it open, else the bar sliding up from below. */
    fun show() {
        shouldRefresh = true
        if (viewModel.action == ReminderAction.Expand) {
            binding.bottomLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else if (viewModel.action == ReminderAction.Collapse) {
            binding.bottomLayout.visibility = View.INVISIBLE
            binding.bottomLayout.post(ReminderSlideRunnable(this, 1))
        }
    }

    fun onSlideInFinished() {
        isAnimating = true
        binding.bottomLayout.post(ReminderSlideRunnable(this, 2))
    }

    fun updateAction(action: ReminderAction) {
        viewModel.action = action
    }

    fun updateState(action: ReminderAction) {
        updateAction(action)
        if (action == ReminderAction.Expand) show()
    }

    /** Fades the panel out; a folded reminder then shows its bar, a closed one goes. */
    fun hide() {
        val end = {
            if (viewModel.action == ReminderAction.Collapse) {
                show()
            } else {
                binding.bottomLayout.visibility = View.GONE
                binding.bottomLayout.post(ReminderSlideRunnable(this, 0))
            }
        }
        if (binding.contentLayout.visibility == View.VISIBLE) {
            isAnimating = true
            binding.contentLayout.animate().alpha(0f).setDuration(150L)
                .setListener(ReminderAnimatorListener(this) { binding.contentLayout.alpha = 1f; end() }).start()
        } else {
            end()
        }
    }

    fun trackEvent(label: String) = AnalyticsTracker.getInstance().trackEvent(viewFrom, label)
}
