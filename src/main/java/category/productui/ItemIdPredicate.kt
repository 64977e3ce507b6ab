/*
 * Matches a ProductQtyItem only when its id equals the itemId given at construction.
 */
package category.productui

import java.util.function.Predicate
import product.ProductQtyItem

class ItemIdPredicate(val itemId: Int) : Predicate<ProductQtyItem> {
    override fun test(t: ProductQtyItem): Boolean {
        return t.id == itemId
    }

}
