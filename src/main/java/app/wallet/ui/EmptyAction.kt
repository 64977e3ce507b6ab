/*
 * A callback that does nothing, for places that need a zero-argument action.
 */
package app.wallet.ui

internal object EmptyAction : () -> Unit {
  override fun invoke() = Unit
}
