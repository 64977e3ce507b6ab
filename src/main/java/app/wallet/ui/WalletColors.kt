/*
 * The shop's primary, on-primary and secondary colours as ARGB ints; BankPickerColors is the same
 * type.
 */
package app.wallet.ui

data class WalletColors(val primary: Int, val onPrimary: Int, val secondary: Int)

typealias BankPickerColors = WalletColors
