/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

internal object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
