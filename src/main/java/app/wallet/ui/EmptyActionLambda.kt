/*
 * Single shared no-argument action that does nothing when invoked.
 */
package app.wallet.ui

object EmptyActionLambda : () -> Unit {
    override fun invoke() = Unit
}
