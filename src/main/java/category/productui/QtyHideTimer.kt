/*
 * Hides a quantity control 500 ms after start and clears its isHideTimerRunning flag; ticks are
 * ignored.
 */
package category.productui

import android.os.CountDownTimer
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView

class QtyHideTimer(val view: ProductCartQtyControlView) :
    CountDownTimer(500, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        view.visibility = View.GONE
        view.isHideTimerRunning = false
    }
}
