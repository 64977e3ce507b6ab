/*
 * Index-to-value function that applies transform to items[index] on each call.
 */
package app.wallet.ui

class MappedIndexLambda<T, R>(private val transform: (T) -> R, private val items: List<T>) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
