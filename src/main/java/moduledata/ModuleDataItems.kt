/*
 * ProductADataItem and ProductBDataItem inherit the nullable product fields and add nothing;
 * ActivityBDataItem has only a title.
 */
package moduledata

/** Items of the product and activity modules. */
open class ProductDataItem(
    val salePageId: Int? = null,
    val salePageCode: String? = null,
    val statusDef: String? = null,
    val title: String? = null,
    val price: String? = null,
    val picUrl: String? = null,
)

class ProductADataItem : ProductDataItem()
class ProductBDataItem : ProductDataItem()

class ActivityBDataItem(val title: String? = null)
