/*
 * Clears the invalid-code warning once the typed code reaches four characters. The other two
 * callbacks do nothing.
 */
package verifycode

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.main.DrawableRes
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeTextWatcher(
    private val fragment: VerifyCodeFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reacts only when the text is exactly four characters long, not on every keystroke.
        if (s.toString().length == 4) {
            // Resets the background and hides the warning only when the warning is currently
            // visible.
            if (fragment.binding.verifyCodeWarning.visibility == View.VISIBLE) {
                fragment.binding.verifyCodeField.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    DrawableRes.bg_verify_code_field
                )
                fragment.binding.verifyCodeWarning.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        /* no-op */
    }
}
