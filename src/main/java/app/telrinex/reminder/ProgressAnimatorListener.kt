package app.telrinex.reminder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.main.ViewIds
import common.AppLogger
import com.torlanix.px.telrinex.TelriNexReminderController

internal class ProgressAnimatorListener(
    private val controller: TelriNexReminderController
) : AnimatorListenerAdapter() {
    /**
     * When the slide-up ends, the progress bar starts an endless fill-and-tint loop.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.binding.let { binding ->
            val progressBar = binding.processAnimate
            // A new slide-up replaces the loop that the last one started on this bar.
            (progressBar.getTag(ViewIds.process_animate) as? Animator)?.cancel()
            val animatorSet = AnimatorSet()
            progressBar.setTag(ViewIds.process_animate, animatorSet)
            animatorSet.interpolator = DecelerateInterpolator()
            // setDuration returns the same set, so both children run for 2000 ms per cycle.
            val animatorSetDuration = animatorSet.setDuration(2000)
            val progressAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", 0, progressBar.max)
                .apply {
                    repeatCount = -1
                    // The loop ends once the progress bar leaves the window; while the bar is only hidden it runs on.
                    addUpdateListener { if (!progressBar.isAttachedToWindow) animatorSet.cancel() }
                }
            val colorsAnimator = ObjectAnimator
                .ofArgb(*intArrayOf(
                    Color.parseColor("#81E6FF"),
                    Color.parseColor("#01B6E3")
                ))
                .apply {
                    try {
                        // This expects a LayerDrawable whose layer 1 is a ClipDrawable. Otherwise
                        // the exception is logged, and the color animator neither tints nor
                        // repeats.
                        val drawable = progressBar.progressDrawable as LayerDrawable
                        val clipDrawable = drawable.getDrawable(1) as ClipDrawable
                        // tint the progress layer with the current animated color
                        addUpdateListener { clipDrawable.setTint(animatedValue as Int) }
                        repeatCount = -1
                    } catch (e: Exception) {
                        AppLogger.get().logException(e)
                    }
                }
            animatorSetDuration.playTogether(progressAnimator, colorsAnimator)
            animatorSet.start()
            // Cleared as the loop starts, since the loop runs until the bar leaves the window.
            controller.isAnimating = false
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Shown at slide start so the layout is seen moving in from its offset.
        controller.binding.bottomLayout.visibility = View.VISIBLE
    }
}
