/*
 * One FragmentResultListener serves two behaviours, chosen by the integer kind that each public
 * constructor fixes. Kind 0 forwards the bundle to a callback when the key matches. Kind 1 handles
 * the add.credit.card result for a fragment. The two shared fields hold different types per kind
 * and are cast back in onFragmentResult, so kind and field types must stay paired.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.ErrorDialogFragment
import com.garravio.sdk.wallet.InstalmentType

class FragmentResultAdapter private constructor(
    private val kind: Int,
    private val requestKey: Any,
    private val callback: Any
) : FragmentResultListener {

    /**
     * Kind 0: requestKey holds the String key, and callback takes the Bundle.
     */
    constructor(requestKey: String, callback: (Bundle) -> Unit) : this(0, requestKey, callback)
    /**
     * Kind 1: requestKey holds the Fragment, and callback is a no-argument success action.
     */
    constructor(fragment: Fragment, onSuccess: () -> Unit) : this(1, fragment, onSuccess)

    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val targetKey = requestKey as String
                val callback = callback as (Bundle) -> Unit
                // Results under any other key are ignored.
                if (key == targetKey) callback(bundle)
            }
            else -> {
                val fragment = requestKey as Fragment
                val onSuccess = callback as () -> Unit
                // Only add.credit.card is handled here; other keys do nothing.
                when (key) {
                    "add.credit.card" -> {
                        val error = bundle.getString("add.credit.card.error.message")
                        val type = InstalmentType.parse(bundle.getString("param2"))
                        // A missing error message means success. The param2 entry picks the toast:
                        // Add gives add_credit_card_success, Instalment gives
                        // open_instalment_success.
                        if (error == null) {
                            val successResId = when (type) {
                                InstalmentType.Add -> R.string.add_credit_card_success
                                InstalmentType.Instalment -> R.string.open_instalment_success
                            }
                            Toast.makeText(fragment.requireContext(), fragment.getString(successResId), Toast.LENGTH_SHORT).show()
                            onSuccess()
                        } else {
                            // On failure, the message is shown in an error dialog and onSuccess is
                            // not called.
                            val dialog = ErrorDialogFragment().apply { message = error }
                            dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                        }
                    }
                }
            }
        }
    }
}
