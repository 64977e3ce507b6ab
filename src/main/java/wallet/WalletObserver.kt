/*
 * Uses one Observer class for many kinds of receiver. Each constructor stores its argument
 * together with a numeric tag, and onChanged branches on that tag to cast the receiver and the
 * emitted value. Most branches parse the hex strings of a WalletColorTheme colour set and apply
 * them to buttons and icons. The others forward a result boolean or string, show an error dialog,
 * sync a switch, or publish parsed colours. A null emission returns early in every branch.
 */
package wallet

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import walletui.R
import walletui.TokenErrorClickListener
import walletui.WalletColors
import com.garravio.sdk.wallet.BalanceFragment
import com.garravio.sdk.wallet.CheckFragment
import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.TokenErrorType
import com.garravio.sdk.wallet.WalletColorTheme
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.ErrorDialogFragment
import com.garravio.sdk.wallet.WalletStyleViewModel
import com.garravio.sdk.wallet.SettingsFragment
import com.garravio.sdk.wallet.StoredValueFragment

internal class WalletObserver : Observer<Any?> {
    /**
     * This tag is fixed by the constructor and ranges from 0 to 12, one value for each
     * constructor.
     */
    private val id: Int
    /**
     * This is the receiver for the branch that the tag selects, stored untyped and cast back in
     * onChanged.
     */
    private val value: Any

    constructor(value: WalletFragmentLauncher) {
        this.id = 0
        this.value = value
    }

    constructor(value: StoredValueFragment) {
        this.id = 1
        this.value = value
    }

    /**
     * Kotlin picks an overload by the argument's static type. A receiver typed only as Fragment
     * therefore gets tag 2, the token-error branch, and not one of the theme branches.
     */
    constructor(value: Fragment) {
        this.id = 2
        this.value = value
    }

    constructor(value: (String) -> Unit) {
        this.id = 3
        this.value = value
    }

    constructor(value: CheckFragment) {
        this.id = 4
        this.value = value
    }

    constructor(value: ConfirmDialogFragment) {
        this.id = 5
        this.value = value
    }

    constructor(value: AddCardFragment) {
        this.id = 6
        this.value = value
    }

    constructor(value: SwitchCompat) {
        this.id = 7
        this.value = value
    }

    constructor(value: ManageFragment) {
        this.id = 8
        this.value = value
    }

    constructor(value: ErrorDialogFragment) {
        this.id = 9
        this.value = value
    }

    constructor(value: BalanceFragment) {
        this.id = 10
        this.value = value
    }

    constructor(value: WalletStyleViewModel) {
        this.id = 11
        this.value = value
    }

    constructor(value: SettingsFragment) {
        this.id = 12
        this.value = value
    }

    /**
     * An emission of the wrong type throws ClassCastException at the cast. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse; for example, "#336699" becomes
     * 0xFF336699.
     */
    override fun onChanged(t: Any?) {
        when (this.id) {
            0 -> {
                val receiver = (this.value as WalletFragmentLauncher)
                // Forwards the result to resultListener only when a listener is set and the value
                // is not null.
                val value = t as Boolean? ?: return
                receiver.resultListener?.invoke(value)
            }
            1 -> {
                val receiver = (this.value as StoredValueFragment)
                val value = t as WalletColorTheme? ?: return
                // The primary colour tints both the button background and the icon, and onPrimary
                // colours the button text.
                val color = Color.parseColor(value.colorSet.primary)
                DrawableCompat.setTint(receiver.actionButton.background, color)
                DrawableCompat.setTint(receiver.actionIcon.drawable, color)
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
            2 -> {
                val receiver = (this.value as Fragment)
                val value = t as TokenErrorType? ?: return
                // This is a when expression without else, so it must cover every TokenErrorType. A
                // new type will not compile until it gets a message here.
                val messageRes = when (value) {
                    TokenErrorType.TokenUnauthorized -> R.string.error_dialog_system_description
                    TokenErrorType.TokenAbandoned -> R.string.error_token_abandoned
                }
                val message = receiver.getString(messageRes)
                val dialog = ErrorDialogFragment()
                dialog.message = message
                val listener = TokenErrorClickListener(dialog, value)
                // Only the confirm action gets a handler, and the dialog is shown with the tag
                // "wallet.error".
                dialog.dismissListener = null
                dialog.confirmListener = listener
                dialog.show(receiver.requireActivity().supportFragmentManager, "wallet.error")
            }
            3 -> {
                val receiver = (this.value as (String) -> Unit)
                // Passes the non-null string unchanged to the stored function.
                val value = t as String? ?: return
                receiver.invoke(value)
            }
            4 -> {
                val receiver = (this.value as CheckFragment)
                val value = t as WalletColorTheme? ?: return
                // Only the button is themed here: primary for its background and onPrimary for its
                // text.
                DrawableCompat.setTint(receiver.actionButton.background, Color.parseColor(value.colorSet.primary))
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
            5 -> {
                val receiver = (this.value as ConfirmDialogFragment)
                val value = t as WalletColorTheme? ?: return
                val color = Color.parseColor(value.colorSet.primary)
                DrawableCompat.setTint(receiver.confirmButton.background, color)
                receiver.confirmButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
                // The cancel button uses primary for both its text and its background tint, while
                // confirm pairs a primary background with onPrimary text.
                receiver.cancelButton.setTextColor(color)
                DrawableCompat.setTint(receiver.cancelButton.background, color)
            }
            6 -> {
                val receiver = (this.value as AddCardFragment)
                val value = t as Boolean? ?: return
                // Only true shows the dialog; false does nothing.
                if (value) {
                    val message = receiver.getString(R.string.error_dialog_system_description)
                    val dialog = ErrorDialogFragment()
                    dialog.message = message
                    dialog.show(receiver.requireActivity().supportFragmentManager, "wallet.error")
                }
            }
            7 -> {
                val receiver = (this.value as SwitchCompat)
                val value = t as Boolean? ?: return
                // Setting isChecked also notifies any checked-change listener attached to the
                // switch.
                receiver.isChecked = value
            }
            8 -> {
                val receiver = (this.value as ManageFragment)
                val value = t as WalletColorTheme? ?: return
                DrawableCompat.setTint(receiver.actionButton.background, Color.parseColor(value.colorSet.primary))
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
            9 -> {
                val receiver = (this.value as ErrorDialogFragment)
                val value = t as WalletColorTheme? ?: return
                // Themes the dialog's action button in the same way as the CheckFragment and
                // ManageFragment branches.
                DrawableCompat.setTint(receiver.actionButton.background, Color.parseColor(value.colorSet.primary))
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
            10 -> {
                val receiver = (this.value as BalanceFragment)
                val value = t as WalletColorTheme? ?: return
                val color = Color.parseColor(value.colorSet.primary)
                DrawableCompat.setTint(receiver.actionButton.background, color)
                // Uses the same colour layout as the StoredValueFragment branch.
                DrawableCompat.setTint(receiver.actionIcon.drawable, color)
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
            11 -> {
                val receiver = (this.value as WalletStyleViewModel)
                val value = t as WalletColorTheme? ?: return
                // Instead of styling views, this branch publishes primary, onPrimary and secondary
                // as parsed colour ints. Secondary is used only here.
                receiver.walletColors.value = WalletColors(
                    Color.parseColor(value.colorSet.primary),
                    Color.parseColor(value.colorSet.onPrimary),
                    Color.parseColor(value.colorSet.secondary)
                )
            }
            else -> {
                // The constructors leave only tag 12, the SettingsFragment case, to reach else.
                val receiver = (this.value as SettingsFragment)
                val value = t as WalletColorTheme? ?: return
                val color = Color.parseColor(value.colorSet.primary)
                DrawableCompat.setTint(receiver.actionButton.background, color)
                receiver.actionButton.setTextColor(Color.parseColor(value.colorSet.onPrimary))
            }
        }
    }
}
