/*
 * Static wrappers that navigate inside a wallet activity or finish it with a result code. Navigate
 * and showFragment do the same thing: both call the navigate extension without a tag.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletResultCode

/** Navigation and result helpers that the wallet's callbacks call statically. */
object RetailStoreDeliveryRepoViewModel {
    fun navigate(activity: FragmentActivity, fragment: Fragment, bundle: Bundle, mode: NavigationMode) = activity.navigate(fragment, bundle, mode)

    fun showFragment(activity: FragmentActivity, fragment: Fragment, bundle: Bundle, mode: NavigationMode) = activity.navigate(fragment, bundle, mode)

    /**
     * The activity must be a WalletActivity; any other activity throws on the cast.
     */
    fun showResult(activity: FragmentActivity, code: WalletResultCode) = (activity as WalletActivity).finishWithResult(code)
}
