package app.product.model

import app.brand.Brand
import board.StaffBoardItem
import com.torlanix.product.ProductInfoItem
import staffboard.OnStaffBoardClickListener

/** A spacer row. */
class ProductSpaceElement : ProductInfoItem

/** A bar row with a title. */
class ProductOptionsBarElement(val title: String) : ProductInfoItem

/** Staff board posts that feature this product; a tap goes to staffBoard. */
class ProductRelatedWorksElement(val works: List<StaffBoardItem>, val staffBoard: OnStaffBoardClickListener) : ProductInfoItem

/** The product's smart tags. */
class ProductSmartTagElement(val tags: List<String>, val salePageId: Int) : ProductInfoItem

/** The product's brand. */
class ProductBrandElement(val salePageId: Int, val brand: Brand) : ProductInfoItem

/** The promotions row: how many promotions apply. */
class ProductActivityValue(val count: Int) : ProductInfoItem

/** The in-store stock query row. */
class ProductStoreStockValue : ProductInfoItem

/** A notice row of a virtual product (e-voucher or NFT) or of the reviews. */
class ProductNoticeElement(val kind: Kind, val salePageId: Int) : ProductInfoItem {
    enum class Kind { EVoucher, Nft, Review }
}
