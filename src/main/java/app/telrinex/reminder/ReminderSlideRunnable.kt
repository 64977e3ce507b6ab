/*
 * Places or slides the controller's bottom layout according to type. Type 0 pushes it down by its
 * own measured height, type 1 does the same and then calls the controller's onSlideInFinished, and
 * any other value animates it back up over 150 ms, with ProgressAnimatorListener handling the
 * animation's start and end.
 */
package app.telrinex.reminder

import android.view.animation.DecelerateInterpolator
import com.torlanix.px.telrinex.TelriNexReminderController

internal class ReminderSlideRunnable(
    private val controller: TelriNexReminderController,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                controller.binding.let { binding ->
                    binding.bottomLayout.translationY =
                        binding.bottomLayout.measuredHeight.toFloat()
                }
            }

            1 -> {
                controller.binding.let { binding ->
                    binding.bottomLayout.translationY =
                        binding.bottomLayout.measuredHeight.toFloat()
                }
                controller.onSlideInFinished()
            }

            else -> {
                controller.binding.let { binding ->
                    val translateYBy = -binding.bottomLayout.measuredHeight.toFloat()
                    // The move is relative: after type 0 or 1 has set translationY to the height,
                    // e.g. 120 px, a move by -120 ends at 0. If the layout is not measured yet,
                    // measuredHeight is 0 and nothing moves.
                    binding.bottomLayout.animate()
                        .translationYBy(translateYBy)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(150L)
                        .setListener(ProgressAnimatorListener(controller))
                        .start()
                }
            }
        }
    }
}
