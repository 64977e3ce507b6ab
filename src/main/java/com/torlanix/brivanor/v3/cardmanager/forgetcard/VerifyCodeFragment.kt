/*
 * Lets the member enter a verify code for the forgotten-card flow. It sends an SMS code on first
 * show and forwards resend, voice and confirm taps to the shared forgotten-card view model. It
 * reacts to that view model's result streams through one observer class tagged by number. A
 * countdown held in timer gates resending: startCountDown and onOverLimit both stop any running
 * timer first, and the timer stops when the view goes away.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.main.R
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import verifycode.CountDownTextUpdater
import verifycode.ShowVoiceButtonAction
import verifycode.VerifyCodeObserver
import verifycode.VerifyCodeTextWatcher

/** Forgot the card: a verify code goes to the member's phone by SMS (or a voice call), and is typed here. */
class VerifyCodeFragment : Fragment() {
    enum class SendType { SMS, Voice }

    /**
     * Looks views up once per inflated view; usable only after onViewCreated sets binding.
     */
    class Binding(view: View) {
        val countDownText: TextView = view.findViewById(R.id.count_down_text)
        val notReceiveCodeLayout: View = view.findViewById(R.id.not_receive_code_layout)
        val resendVerifyCodeBtn: View = view.findViewById(R.id.resend_verify_code_btn)
        val verifyCodeByVoiceBtn: View = view.findViewById(R.id.verify_code_by_voice_btn)
        val verifyCodeField: EditText = view.findViewById(R.id.verify_code_field)
        val verifyCodeWarning: View = view.findViewById(R.id.verify_code_warning)
        val confirmButton: View = view.findViewById(R.id.confirm_button)
    }

    lateinit var binding: Binding
    val viewModel get() = (requireActivity() as MemberCardManagerActivity).forgetCardViewModel
    var sendType: SendType? = null
    var smsEnabled = true
    var voiceEnabled = true
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.verify_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        binding.verifyCodeField.addTextChangedListener(VerifyCodeTextWatcher(this))
        binding.resendVerifyCodeBtn.setOnClickListener { viewModel.resendSmsCode() }
        binding.verifyCodeByVoiceBtn.setOnClickListener { sendVoiceCode() }
        binding.confirmButton.setOnClickListener { viewModel.verifyCode(binding.verifyCodeField.text.toString()) }
        val owner = viewLifecycleOwner
        viewModel.errorState.observe(owner, VerifyCodeObserver(this, 0))
        viewModel.smsSent.observe(owner, VerifyCodeObserver(this, 1))
        viewModel.smsState.observe(owner, VerifyCodeObserver(this, 2))
        viewModel.voiceState.observe(owner, VerifyCodeObserver(this, 3))
        viewModel.verifyResult.observe(owner, VerifyCodeObserver(this, 4))
        // Any navigation event just goes back one step.
        viewModel.navigationEvent.observe(owner) { requireActivity().onBackPressed() }
        // Sends the SMS only on first creation, not when the view is restored.
        if (savedInstanceState == null) viewModel.resendSmsCode()
    }

    fun sendVoiceCode() = viewModel.sendVoiceCode()

    /** Counts down a minute before offering to send the code again. */
    fun startCountDown() {
        // Cancelling first keeps two timers from ticking into the same text.
        timer?.cancel()
        binding.countDownText.visibility = View.VISIBLE
        binding.notReceiveCodeLayout.visibility = View.GONE
        timer = object : CountDownTimer(60_000, 1_000) {
            // Passes whole seconds left, rounded down: 59_400 ms shows as 59.
            override fun onTick(millisUntilFinished: Long) = CountDownTextUpdater(this@VerifyCodeFragment)((millisUntilFinished / 1000).toString())
            // When the minute runs out, the same action that onOverLimit uses is run.
            override fun onFinish() = ShowVoiceButtonAction(this@VerifyCodeFragment)()
        }.start()
    }

    /**
     * Greys a view out at 40% opacity and stops it from taking taps.
     */
    fun disableView(view: View) {
        view.isEnabled = false
        view.alpha = 0.4f
    }

    /** A channel is used up: the countdown stops and the other way to get a code is offered. */
    fun onOverLimit() {
        timer?.cancel()
        ShowVoiceButtonAction(this)()
    }

    override fun onDestroyView() {
        // Stops ticks from reaching a view that no longer exists.
        timer?.cancel()
        super.onDestroyView()
    }
}
