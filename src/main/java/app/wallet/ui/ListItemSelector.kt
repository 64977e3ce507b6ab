/*
 * Maps a list index to a converted item; out-of-range indexes throw.
 */
package app.wallet.ui

class ListItemSelector<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
): (Int) -> R {
    override fun invoke(value: Int): R = mapper(items[value])
}
