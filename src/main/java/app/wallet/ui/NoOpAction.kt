/*
 * Shared no-argument action whose call does nothing and returns Unit.
 */
package app.wallet.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
