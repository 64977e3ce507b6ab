/*
 * Observes several LiveData streams for the add-card fragment, with kind choosing the handling: 0
 * applies wallet colours, 1 builds card options, 2 toasts an action success, 3 opens card details,
 * and any other value shows an error dialog. Each branch casts the value to its expected type and
 * returns early on null. Results flow back into the fragment's card-list view model, which
 * receives colours and options and has its detail request cleared after navigation.
 */
package app.wallet.ui

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddCardFragment2
import com.garravio.sdk.wallet.CardDetailsFragment
import com.garravio.sdk.wallet.ErrorDialogFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.R

class WalletObserver2(
    val owner: AddCardFragment2,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val config = value as com.garravio.sdk.wallet.WalletConfig? ?: return
                val viewModel = owner.cardListViewModel()
                val walletColor = config.walletColor
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as anything other than #RRGGBB, #AARRGGBB or a known colour name.
                viewModel.walletColors.value = WalletColors(
                    Color.parseColor(walletColor.primaryColor),
                    Color.parseColor(walletColor.secondaryColor),
                    Color.parseColor(walletColor.tertiaryColor)
                )
            }
            1 -> {
                val state = value as com.garravio.sdk.wallet.CardListState? ?: return
                // Without extra data nothing is published, so earlier options stay in place.
                val data = state.extra ?: return
                val viewModel = owner.cardListViewModel()
                val defaultName = owner.getString(R.string.add_credit_card_entry)
                val options = ArrayList<CardOption>()
                // Each extra entry becomes a CardOption from its name and code in list order, so
                // two entries yield three options.
                options.addAll(data.extraList.map { CardOption(it.name, it.code) })
                // The entry for adding a new card always comes last.
                options.add(CardOption(defaultName, "Default"))
                viewModel.cardOptions.value = options
            }
            2 -> {
                val action = value as com.garravio.sdk.wallet.CardAction? ?: return
                val msg = owner.getString(
                    when (action) {
                        com.garravio.sdk.wallet.CardAction.Delete -> R.string.credit_card_delete_success
                        com.garravio.sdk.wallet.CardAction.SetDefault -> R.string.credit_card_set_default_success
                    }
                )
                android.widget.Toast.makeText(owner.requireContext(), msg, android.widget.Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val json = value as String? ?: return
                RetailStoreDeliveryRepoViewModel.showFragment(
                    owner.requireActivity(),
                    CardDetailsFragment(),
                    Bundle().apply { putString("param3", json) },
                    NavigationMode.AddStack
                )
                // Resetting to null makes a re-delivered value return early instead of pushing
                // another details screen.
                owner.cardListViewModel().detailRequest.value = null
            }
            else -> {
                // Every kind outside 0 to 3 lands here, so the value must be a
                // SetDefaultErrorType.
                val errorType = value as com.garravio.sdk.wallet.SetDefaultErrorType? ?: return
                val msg = owner.getString(
                    when (errorType) {
                        com.garravio.sdk.wallet.SetDefaultErrorType.SetDefaultFail -> R.string.credit_card_set_default_fail
                        com.garravio.sdk.wallet.SetDefaultErrorType.SystemError -> R.string.error_dialog_system_description
                    }
                )
                ErrorDialogFragment().apply {
                    message = msg
                    dismissListener = null
                    // Only confirmation is wired, to ErrorListener2 for this fragment; dismissal
                    // has no listener.
                    confirmListener = ErrorListener2(owner)
                }.show(owner.requireActivity().supportFragmentManager, "wallet.error")
            }
        }
    }
}
