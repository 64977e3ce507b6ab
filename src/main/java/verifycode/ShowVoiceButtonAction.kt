/*
 * Hides the countdown label and shows the layout for when no code was received.
 */
package verifycode

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class ShowVoiceButtonAction(
    private val fragment: VerifyCodeFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.binding.countDownText.visibility = View.GONE
        fragment.binding.notReceiveCodeLayout.visibility = View.VISIBLE
    }
}
