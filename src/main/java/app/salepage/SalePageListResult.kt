/*
 * Turns a SalePageListResponse into list metadata plus a list of SalePage, replacing missing
 * values with defaults. Kotlin runs property initializers and init blocks in declaration order, so
 * salePages is built before init copies the metadata fields.
 */
package app.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.data.model.salepage.PriceDisplayType
import datetime.DateTime
import java.math.BigDecimal

class SalePageListResult(bffSalePageListResponse: SalePageListResponse) {
    val listMode: String?
    val orderBy: String?
    val salePages: List<SalePage> = bffSalePageListResponse.salePageList?.mapNotNull {
        // Entries that are null or lack a salePage fragment make this chain null, so mapNotNull
        // drops them.
        it?.fragments?.salePage?.run {
            SalePage(
                salePageId = this.salePageId ?: 0,
                title = this.title,
                price = this.price?.toString()?.let {
                    // The string constructor reads the value's text, so "12.5" gives exactly 12.5.
                    // Text that is not a number throws NumberFormatException.
                    BigDecimal(it)
                } ?: BigDecimal.ZERO,
                isDynamicPic = this.isDynamicPic ?: false,
                dynamicPicUrl = this.dynamicPicUrl,
                picList = this.picList?.filterNotNull() ?: emptyList(),
                picUrl = this.picUrl,
                suggestPrice = this.suggestPrice?.toString()?.let {
                    BigDecimal(it)
                } ?: BigDecimal.ZERO,
                isSoldOut = this.isSoldOut ?: false,
                isComingSoon = this.isComingSoon ?: false,
                sellingStartDateTime = this.sellingStartDateTime ?: DateTime(0L),
                soldOutActionType = this.soldOutActionType ?: "",
                sellingQty = this.sellingQty,
                priceDisplayType = this.priceDisplayType.run { PriceDisplayType.from(this) },
                pairsPrice = this.pairsPrice?.toString()?.let {
                    // Same text-to-BigDecimal conversion as price, with zero for a missing value.
                    BigDecimal(it)
                } ?: BigDecimal.ZERO,
                pairsPoint = this.pairsPoints ?: 0,
                displayTags = DisplayTagGroup.fromBff(this.displayTags?.mapNotNull { it?.fragments?.displayTag })
            )
        }
    } ?: emptyList()

    /**
     * These vals have no initializer and are assigned only in init below.
     */
    val shopCategoryName: String?
    val statusDef: String?
    val totalSize: Int

    init {
        this.listMode = bffSalePageListResponse.listModeDef
        this.orderBy = bffSalePageListResponse.orderByDef
        this.shopCategoryName = bffSalePageListResponse.shopCategoryName
        this.statusDef = bffSalePageListResponse.statusDef
        // totalSize is copied as a non-null Int, with no default applied.
        this.totalSize = bffSalePageListResponse.totalSize
    }
}
