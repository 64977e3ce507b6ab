/*
 * A name with its code; Bank is the same type, used by the bank picker.
 */
package app.wallet.ui

data class CardOption(val name: String, val code: String)

typealias Bank = CardOption
