/*
 * Shows a current-password field, a new-password field, a button and a message line. The button
 * sends both passwords to the login API in a coroutine tied to the view's lifecycle. The answer's
 * message is shown, and resetDone is set to whether the call succeeded. resetDone is observed by a
 * DispatchingObserver that holds the activity's MainViewModel and passes each result on.
 */
package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.ApiServices
import app.log.ErrorLogger
import app.main.MainViewModel
import app.ui.observers.DispatchingObserver
import kotlinx.coroutines.launch

/** The shop asks the member to replace the password: the current one and a new one; done, the home screen is told. */
class ForceResetPasswordFragment : Fragment() {
    /** The login code and its label the reset was asked for. */
    class Presenter(val code: String?, val label: String?)

    /**
     * Read once, on first use. Either value is null if the fragment has no arguments or lacks that
     * key.
     */
    val presenter by lazy { Presenter(arguments?.getString(EXTRA_CODE), arguments?.getString(EXTRA_LABEL)) }
    val resetDone = MutableLiveData<Boolean>()
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The label given to the fragment becomes the hint of the current-password field.
        val old = EditText(context).apply { hint = presenter.label }
        val new = EditText(context)
        message = TextView(context)
        val reset = Button(context).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { reset(old.text.toString(), new.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(old, new, reset, message).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // MainViewModel is taken from the activity's store, not this fragment's, so the result
        // reaches the activity-level model.
        resetDone.observe(viewLifecycleOwner, DispatchingObserver(this, ViewModelProvider(requireActivity())[MainViewModel::class.java]))
    }

    private fun reset(oldPassword: String, newPassword: String) {
        // Scoped to the view's lifecycle, so a request still running when the view is destroyed is
        // cancelled and never touches the old views.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = ApiServices.loginApiService.changeMemberPassword(oldPassword, newPassword).body()
                message.text = result?.Message
                // Only the return code "API0001" counts as done. A null body gives a null message
                // and false.
                resetDone.value = result?.ReturnCode == "API0001"
            } catch (e: Exception) {
                ErrorLogger.log(e)
                message.text = getString(app.main.StringRes2.alert_system_busy)
                resetDone.value = false
            }
        }
    }

    companion object {
        const val EXTRA_CODE = "com.torlanix.module.login.forceresetpassword.code"
        const val EXTRA_LABEL = "com.torlanix.module.login.forceresetpassword.label"
    }
}
