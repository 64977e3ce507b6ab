/*
 * Zero-argument action that shows an error dialog with the system-error message, tagged
 * "wallet.error", over the fragment's activity. requireActivity throws if the fragment is not
 * attached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorDialogFragment
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.WalletFragment

internal class ShowErrorDialog(
  private val fragment: WalletFragment,
) : () -> Unit {
  override fun invoke() {
    ErrorDialogFragment().apply {
      message = fragment.getString(R.string.error_dialog_system_description)
    }.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
  }
}
