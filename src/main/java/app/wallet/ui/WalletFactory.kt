/*
 * Builds a BiometricFragment, returning a new instance on each call.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.BiometricFragment

object WalletFactory {
    fun create(activity: FragmentActivity, message: String): BiometricFragment {
        return BiometricFragment()
    }
}
