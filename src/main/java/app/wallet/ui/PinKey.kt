/*
 * Closed set of key events: a digit carrying its value, Clear, or Submit.
 */
package app.wallet.ui

sealed class PinKey {
    data class Digit(val value: Int) : PinKey()
    object Clear : PinKey()
    object Submit : PinKey()
}
