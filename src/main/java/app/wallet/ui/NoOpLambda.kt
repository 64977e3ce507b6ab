/*
 * Shared callback that does nothing, for places needing a () -> Unit.
 */
package app.wallet.ui

internal object NoOpLambda : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
