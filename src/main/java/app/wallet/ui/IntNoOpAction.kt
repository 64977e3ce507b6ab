/*
 * An Int callback that ignores its argument and does nothing.
 */
package app.wallet.ui

val IntNoOpAction: (Int) -> Unit = { }
