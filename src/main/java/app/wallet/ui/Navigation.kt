/*
 * Replaces the fragment in the wallet container, optionally clearing or extending the back stack,
 * and runs the transaction at once.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.R

/** Shows a wallet screen in the wallet activity's container. */
fun FragmentActivity.navigate(fragment: Fragment, bundle: Bundle? = null, mode: NavigationMode, tag: String? = null) {
    if (bundle != null) fragment.arguments = bundle
    val manager = supportFragmentManager
    // PopStackAndAdd first pops every back stack entry, synchronously.
    if (mode == NavigationMode.PopStackAndAdd) manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    val transaction = manager.beginTransaction().replace(R.id.wallet_container, fragment, tag)
    // AddStack records the change only when a fragment is already shown, so a screen placed in an
    // empty container never becomes a back stack entry.
    if (mode == NavigationMode.AddStack && manager.findFragmentById(R.id.wallet_container) != null) transaction.addToBackStack(tag)
    transaction.commit()
    manager.executePendingTransactions()
}

fun FragmentActivity.navigateTo(fragment: Fragment, bundle: Bundle? = null, mode: NavigationMode) = navigate(fragment, bundle, mode)
