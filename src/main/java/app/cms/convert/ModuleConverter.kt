/*
 * Maps one parsed module to the rows a CMS page shows, choosing by the runtime class of its
 * attributes. Each row is wrapped with the module's kind. Product, activity and board modules read
 * their items from the module's data list and keep only items of the expected class. Banner, blog,
 * quick-entry and buy-again modules read theirs from the attributes. Missing titles and spacing
 * fall back to empty defaults.
 */
package app.cms.convert

import app.cms.data.BlogItem
import app.cms.data.CmsBannerData
import app.cms.data.CmsBlogData
import app.cms.data.CmsColumnsData
import app.cms.data.CmsComposeData
import app.cms.data.CmsCountdownData
import app.cms.data.CmsProductData
import app.cms.data.CmsPromotionData
import app.cms.data.CmsQuickEntryData
import app.cms.data.CmsReservationData
import app.cms.data.CmsSearchData
import app.cms.data.CmsTitleData
import app.cms.data.StaffBoard
import app.cms.data.StaffBoardFooterData
import app.cms.data.StaffBoardFooterInfo
import app.cms.data.StaffBoardItemListData
import activity.ActivityAAttributes
import activity.ActivityBAttributes
import banner.BannerAttributes
import blog.BlogAttributes
import blog.BlogBAttributes
import board.BoardAAttributes
import board.BoardADataItem
import catering.CateringReservationAttributes
import catering.CateringReservationOrdersAttributes
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import header.HeaderAttributes
import moduledata.ActivityBDataItem
import moduledata.ProductDataItem
import product.BuyAgainProductAAttributes
import product.ProductAAttributes
import product.ProductBAttributes
import quickentry.QuickEntryAAttributes
import search.SearchAAttributes
import staffboard.StaffBoardItem
import com.torlanix.data.model.cms.CmsModuleEnum as E

/** Turns a parsed module into the rows of a CMS page; a module that has nothing to show gives none. */
class ModuleConverter<A, D>(val module: CmsModuleData<A, D>) {

    /**
     * The numbers passed to the row classes are view types. Attributes of any unlisted class give
     * no rows, except in a member-card module, which gets one Compose row with no model.
     */
    fun convert(): List<CmsModuleWrapper<*>> {
        val attrs = module.attributes
        val items: List<Any> = when (attrs) {
            is HeaderAttributes -> listOf(CmsTitleData(attrs.title ?: CmsTitle(), attrs.spaceInfo ?: CmsSpaceInfo()))
            is BannerAttributes -> banner(attrs)
            is ProductAAttributes -> listOf(CmsProductData(6, attrs.title ?: CmsTitle(), products()))
            is ProductBAttributes -> listOf(CmsProductData(13, attrs.title ?: CmsTitle(), products()))
            is BlogAttributes -> blog(attrs)
            is ActivityAAttributes -> listOf(CmsCountdownData(attrs.title?.title, attrs.endTime))
            is ActivityBAttributes ->
                listOf(CmsPromotionData(attrs.title?.title, module.data.orEmpty().mapNotNull { (it as? ActivityBDataItem)?.title }))
            is BoardAAttributes -> board(attrs)
            is QuickEntryAAttributes -> listOf(CmsQuickEntryData(attrs.items.orEmpty()))
            is SearchAAttributes -> listOf(CmsSearchData(attrs.hint))
            is BuyAgainProductAAttributes -> listOf(CmsProductData(18, attrs.title ?: CmsTitle(), attrs.products.orEmpty()))
            is CateringReservationAttributes -> listOf(CmsReservationData(attrs.title, attrs.linkUrl))
            is CateringReservationOrdersAttributes -> listOf(CmsCateringReservationOrders())
            else -> if (module.moduleEnum == E.MemberCard) listOf(CmsComposeData(null)) else emptyList()
        }
        // Every row carries its module's kind, so one module can give several rows of the same
        // kind; for example, a blog with three articles gives three.
        return items.map { CmsModuleWrapper(it, module.moduleEnum) }
    }

    private fun banner(attrs: BannerAttributes): List<Any> {
        val banner = CmsBanner(attrs.spaceInfo ?: CmsSpaceInfo(), attrs.title ?: CmsTitle(), attrs.materials.orEmpty())
        // A banner with no images gives no row at all rather than an empty one.
        if (banner.cmsBannerMaterial.isEmpty()) return emptyList()
        return listOf(
            when (module.moduleEnum) {
                // BannerA uses type 5 with autoplay on and 0 otherwise. BannerB, D and E have
                // fixed types. Any other banner kind goes by its column count: 1 gives type 2, and
                // anything else gives a grid with the default type 12.
                E.BannerA -> CmsBannerData(if (attrs.autoPlay) 5 else 0, banner)
                E.BannerB -> CmsBannerData(1, banner)
                E.BannerD -> CmsBannerData(3, banner)
                E.BannerE -> CmsColumnsData(banner, 4)
                else -> when (attrs.columns) {
                    1 -> CmsBannerData(2, banner)
                    else -> CmsColumnsData(banner)
                }
            }
        )
    }

    /**
     * Keeps only the ProductDataItem entries and copies their sale page, code, status, title,
     * price and picture into a CmsProduct.
     */
    private fun products(): List<CmsProduct> = module.data.orEmpty().mapNotNull { it as? ProductDataItem }.map {
        CmsProduct(it.salePageId, it.salePageCode, it.statusDef, it.title, it.price, it.picUrl)
    }

    private fun blog(attrs: BlogAttributes): List<Any> {
        val articles = attrs.articles.orEmpty()
        val title = attrs.title ?: CmsTitle()
        val space = attrs.spaceInfo ?: CmsSpaceInfo()
        // Gives one row per article, each with its index and the article count; BlogB modules use
        // type 9, others 8. For example, two articles give rows with index 0 and 1 and count 2.
        return articles.mapIndexed { i, a ->
            val article = BlogItem(i, a.articleTitle, a.isEnableArticleIntro, a.articleIntro, a.isEnableTag, a.tagText,
                a.linkUrl, a.mediaType, a.imageInfo, a.videoInfo)
            CmsBlogData(space, title, article, articles.size, if (attrs is BlogBAttributes) 9 else 8)
        }
    }

    private fun board(attrs: BoardAAttributes): List<Any> {
        val posts = module.data.orEmpty().mapNotNull { it as? BoardADataItem }
            .map { StaffBoardItem(it.id, it.type, it.title, it.imageUrl) }
        val board = StaffBoard(attrs.spaceInfo ?: CmsSpaceInfo(), attrs.title ?: CmsTitle(), posts, attrs.footerText)
        // Always gives two rows, the post list and the footer with the brands, sharing one
        // StaffBoard, even when the board has no posts.
        return listOf(StaffBoardItemListData(board), StaffBoardFooterData(board, StaffBoardFooterInfo(attrs.brandData.orEmpty())))
    }
}
