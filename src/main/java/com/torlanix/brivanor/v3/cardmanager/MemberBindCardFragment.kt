/*
 * Builds the bind-card screen from the Binding operation held by the activity's shared card view
 * model. It then wires code checking, the bind button, the forgotten-card link and the view
 * model's events to that operation. When the view model has no Binding operation, onViewCreated
 * stops early and nothing beyond the inflated layout is set up. The text watcher and the click
 * dispatcher both receive the same operation together with this fragment.
 */
package com.torlanix.brivanor.v3.cardmanager

import app.main.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.brivanor.cardmanager.BindCardCodeTextWatcher
import app.brivanor.cardmanager.BindCardObserver
import app.clicks.ClickDispatcher
import app.brivanor.cardmanager.ForgetCardNavigator
import app.brivanor.cardmanager.MemberCardManagerViewModel
import app.brivanor.cardmanager.MemberCustomInfoView
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import kotlinx.coroutines.launch

/** Binds a card by its code; the rule of the shop's Binding operation sets the code's length. */
class MemberBindCardFragment : Fragment() {
    /**
     * Looks each view up once after inflation; binding is set in onViewCreated, so it cannot be
     * used before then.
     */
    class Binding(view: View) {
        val applicantIdInputTextField: View = view.findViewById(R.id.applicant_id_input_text_field)
        val applicantIdInputError: TextView = view.findViewById(R.id.applicant_id_input_error)
        val cardCodeEditText: EditText = view.findViewById(R.id.card_code_edit_text)
        val bindHint: TextView = view.findViewById(R.id.bind_hint)
        val customInfo: LinearLayout = view.findViewById(R.id.custom_info)
        val bindButton: View = view.findViewById(R.id.bind_button)
        val forgetCard: View = view.findViewById(R.id.forget_card)
    }

    lateinit var binding: Binding

    /**
     * Works only while the fragment is attached to MemberCardManagerActivity; the cast fails in
     * any other host.
     */
    fun getMemberCardViewModel(): MemberCardManagerViewModel = (requireActivity() as MemberCardManagerActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_bind_card_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        val viewModel = getMemberCardViewModel()
        val operation = viewModel.getOperation(MembershipCardOperationType.Binding) ?: return
        binding.bindHint.text = operation.operationHint
        // Each custom column becomes one info row, showing its name and value, in column order.
        operation.customColumns.forEach { column ->
            binding.customInfo.addView(MemberCustomInfoView(requireContext(), null).apply {
                applyTopMargin()
                setInfo(column.columnName, column.value)
            })
        }
        binding.cardCodeEditText.addTextChangedListener(BindCardCodeTextWatcher(operation, this))
        binding.bindButton.setOnClickListener(ClickDispatcher(this, operation))
        // Runs on the view's lifecycle scope, so the lookup is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed lookup becomes null, which hides the link, just as any code other than
            // API0001 does.
            val enabled = runCatching { viewModel.repo.fetchIsMemberCardForgottenEnable() }.getOrNull()
            binding.forgetCard.visibility = if (enabled == IsMemberCardForgottenEnable.ReturnCode.API0001) View.VISIBLE else View.GONE
        }
        binding.forgetCard.setOnClickListener {
            viewModel.runOperation(MembershipCardOperationType.Binding, ForgetCardNavigator(this))
        }
        // One observer class serves all three events; the number tells it which event it is
        // attached to.
        viewModel.bindSuccessEvent.observe(viewLifecycleOwner, BindCardObserver(this, 0))
        viewModel.bindCardRejectedEvent.observe(viewLifecycleOwner, BindCardObserver(this, 1))
        viewModel.errorEvent.observe(viewLifecycleOwner, BindCardObserver(this, 2))
    }

    /** Shows the code field's error: empty, or not the length the rule asks for. */
    fun showCardCodeError(isEmpty: Boolean) {
        // isEmpty picks the message; in both cases the error text is shown and the field gets the
        // warning background.
        binding.applicantIdInputError.setText(
            if (isEmpty) R.string.member_card_manager_bind_card_code_empty else R.string.member_card_manager_bind_card_code_length
        )
        binding.applicantIdInputError.visibility = View.VISIBLE
        binding.applicantIdInputTextField.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_member_card_code_field_warning)
    }
}
