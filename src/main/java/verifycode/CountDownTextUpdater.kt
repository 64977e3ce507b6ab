/*
 * Fills the countdown label with the remaining-time string through a formatted string resource.
 */
package verifycode

import app.main.StringRes
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class CountDownTextUpdater(
    private val fragment: VerifyCodeFragment,
) : (String) -> Unit {

    override fun invoke(remainingTime: String) {
        fragment.binding.countDownText.text = fragment.requireContext().getString(StringRes.forget_member_card_verify_code_not_receive_count_down, remainingTime)
    }
}
