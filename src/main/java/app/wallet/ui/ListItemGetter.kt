/*
 * Applies function to the list element at the index; out-of-range indexes throw.
 */
package app.wallet.ui

internal class ListItemGetter(
    private val function: (a :Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(a : Int) : Any?{
        return function(list[a])
    }
}
