/*
 * Pushes a new InstallmentFragment from an AddCardFragment2 onto an added navigation stack. The
 * selected card item's uuid is passed as the only argument, under the key param1.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardManageItemData
import shared.Navigator

// Function reference to AddCardFragment2.navigateToInstallment.
class NavigateToInstallmentFunction(val receiver: AddCardFragment2): Function1<CreditCardManageItemData, Unit> {
    operator override fun invoke(item: CreditCardManageItemData) {
        val installmentFragment = InstallmentFragment()
        val args = Bundle()
        args.putString("param1", item.uuid)
        Navigator.navigate(receiver.requireActivity(), installmentFragment, args, NavigationType.AddStack)
    }
}
