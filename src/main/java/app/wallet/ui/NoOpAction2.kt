/*
 * A single shared no-argument action that does nothing when invoked.
 */
package app.wallet.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
