/*
 * Turns an observed event into a UI reaction chosen by the mode fixed at construction rather than
 * by the event. The reaction is to go back, to show the bind-failure popup, or to show an error
 * popup whose dismissal may also go back.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import androidx.lifecycle.Observer
import app.main.R
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindCardObserver(
    private val fragment: MemberBindCardFragment,
    private val mode: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        when (mode) {
            // The event value is ignored here, so any emission pops back.
            0 -> {
                fragment.requireActivity().onBackPressed()
            }
            1 -> {
                // Title and message come from string resources, and dismissing this popup only
                // closes it.
                val title = fragment.requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_title)
                val message = fragment.requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_message)
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.cancelListener = null
                popup.dismissListener = DismissPopupAction(popup)
                popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
            else -> {
                // Any mode other than 0 or 1 expects a ShowErrorMessage. A null message falls back
                // to the system-busy string, and the title is left empty.
                val result = event as ShowErrorMessage
                val message = result.message ?: fragment.requireContext().getString(R.string.alert_system_busy)

                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    putString("arg_title", "")
                    putString("arg_message", message)
                    putString("negative_btn_text", "")
                    putString("positive_btn_text", "")
                }
                popup.cancelListener = null
                // On dismiss, UnbindSuccessDismissAction also presses back when the result's
                // shouldGoBack is true.
                popup.dismissListener = UnbindSuccessDismissAction(result, popup, fragment)
                popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
        }
    }
}
