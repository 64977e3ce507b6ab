/*
 * Clears the error state of the card-code input on the bind-card screen once the typed text
 * reaches the length the view model's rule value gives.
 */
package app.brivanor.cardmanager

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.main.R
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class BindCardCodeTextWatcher(
    private val viewModel: MemberCardOperationWrapper,
    private val fragment: MemberBindCardFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The rule value parsed as an Int is matched against the text length. With a rule of "10",
        // only the change that makes the text exactly 10 characters enters the branch. A
        // non-numeric rule parses to null and never matches.
        when (viewModel.ruleTypeValue.toIntOrNull()) {
            s.toString().length -> {
                val binding = fragment.binding
                if (binding.applicantIdInputError.visibility == View.VISIBLE) {
                    binding.applicantIdInputError.visibility = View.GONE
                    binding
                        .applicantIdInputTextField
                        .background = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.bg_member_card_code_field
                        )
                }
            }
            else -> return //do nothing
        }
    }
}
