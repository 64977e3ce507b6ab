/*
 * When the animation ends, it hides the content layout, clears the controller's isAnimating flag
 * and then calls onEnd, in that order; start, cancel and repeat callbacks do nothing.
 */
package app.telrinex.reminder

import android.animation.Animator
import android.view.View
import com.torlanix.px.telrinex.TelriNexReminderController

internal class ReminderAnimatorListener(
    private val controller: TelriNexReminderController,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        controller.binding.contentLayout.visibility = View.GONE
        controller.isAnimating = false
        onEnd()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
