/*
 * When confirm is tapped, sends the typed old and new passwords to the login API inside a
 * coroutine bound to the view's lifecycle. Any failure is logged and replaced by a LoginReturnCode
 * carrying the system-busy text, so the next step always has a code. The form then fades to 30%
 * opacity over 300 ms. ChangePasswordAnimationEndListener is given this fragment and the code, and
 * the end action restores full opacity.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceLocator
import app.brivanor.consume.ChangePasswordAnimationEndListener
import app.log.ErrorLogger
import app.main.R
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.launch

/** Changes the member's password; the service's answer is shown once the form has faded out and back. */
class MemberzonChangePasswordFragment : Fragment() {
    private lateinit var messageView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_change_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageView = view.findViewById(R.id.message)
        val form = view.findViewById<View>(R.id.password_form)
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            // The fields are read when the button is tapped, so each tap sends whatever is typed
            // at that moment.
            val oldPassword = view.findViewById<EditText>(R.id.old_password).text.toString()
            val newPassword = view.findViewById<EditText>(R.id.new_password).text.toString()
            viewLifecycleOwner.lifecycleScope.launch {
                val code = try {
                    ApiResponseUnwrapper.unwrap(ApiServiceLocator.loginApiService.changeMemberPassword(oldPassword, newPassword))
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                    LoginReturnCode().apply { Message = getString(R.string.alert_system_busy) }
                }
                form.animate().alpha(0.3f).setDuration(300)
                    .setListener(ChangePasswordAnimationEndListener(this@MemberzonChangePasswordFragment, code))
                    .withEndAction { form.alpha = 1f }
            }
        }
    }

    /**
     * Needs onViewCreated to have run first, because messageView is set there. A null message
     * empties the text but still shows the view.
     */
    fun showMessage(message: String?) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }
}
