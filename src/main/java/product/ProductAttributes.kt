package product

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsTitle

/** Settings of the product modules: their title (and for buy-again, the products). */
class BuyAgainProductAAttributes(val title: CmsTitle? = null, val products: List<CmsProduct>? = null)

class ProductAAttributes(val title: CmsTitle? = null)

class ProductBAttributes(val title: CmsTitle? = null)
