package app.cms.data

import app.cms.model.CmsItem
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import staffboard.StaffBoardItem

/** A banner row (carousel or columns); the type picks the layout. */
class CmsBannerData(override val type: Int, val banner: CmsBanner) : CmsItem

/** A banner grid row (type 12 two columns, 4 two by two). */
class CmsColumnsData(val banner: CmsBanner, override val type: Int = 12) : CmsItem

/** A title row. */
class CmsTitleData(val title: CmsTitle, val spaceInfo: CmsSpaceInfo) : CmsItem {
    override val type = 7
}

/** A row of products (type 6) or a product list (type 13). */
class CmsProductData(override val type: Int, val title: CmsTitle, val products: List<CmsProduct>) : CmsItem

class MobileImageInfo(val width: Int = 0, val height: Int = 0)

class ImageInfo(val imageUrlMobile: String?, val mobileImageInfo: MobileImageInfo = MobileImageInfo())

class VideoInfo(val videoUrl: String?)

/** One article of a blog module. */
class BlogItem(
    val itemIndex: Int = 0,
    val articleTitle: String? = null,
    val isEnableArticleIntro: Boolean = false,
    val articleIntro: String? = null,
    val isEnableTag: Boolean = false,
    val tagText: String? = null,
    val linkUrl: String? = null,
    val mediaType: String? = null,
    val imageInfo: ImageInfo? = null,
    val videoInfo: VideoInfo = VideoInfo(null),
) {
    val title: String?
        get() = articleTitle
}

/** A blog article row (type 8, or 9 text only). The adapter reads the article as media and content. */
class CmsBlogData(
    val spaceInfo: CmsSpaceInfo,
    val title: CmsTitle,
    val data: BlogItem,
    val itemCount: Int,
    override val type: Int = 8,
) : CmsItem {
    val media: BlogItem
        get() = data
    val content: BlogItem
        get() = data
}

/** The member-card row (type 21), shown with Compose. */
class CmsComposeData(val model: Any?) : CmsItem {
    override val type = 21
}

/** A staff board module: its posts, spacing, title and footer text. */
class StaffBoard(
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val title: CmsTitle = CmsTitle(),
    val staffBoardItemList: List<StaffBoardItem> = emptyList(),
    val footerText: String? = null,
)

class StaffBoardItemListData(val staffBoard: StaffBoard) : CmsItem {
    override val type = 14
}

/** The staff board's brands, which the list screen opens with. */
class StaffBoardFooterInfo(val brandData: List<String>)

class StaffBoardFooterData(val staffBoard: StaffBoard, val data: StaffBoardFooterInfo) : CmsItem {
    override val type = 15
}

/** A countdown row (type 10): time left until the end time. */
class CmsCountdownData(val title: String?, val endTime: Long) : CmsItem {
    override val type = 10
}

/** A promotion row (type 11): the shop's activities. */
class CmsPromotionData(val title: String?, val activities: List<String>) : CmsItem {
    override val type = 11
}

/** A quick-entry row (type 16): shortcut icons. */
class CmsQuickEntryData(val items: List<com.torlanix.data.model.cms.model.data.CmsQuickEntryItem>) : CmsItem {
    override val type = 16
}

/** A search row (type 17) with its hint. */
class CmsSearchData(val hint: String?) : CmsItem {
    override val type = 17
}

/** A reservation row (type 19): a title and the link that books. */
class CmsReservationData(val title: String?, val linkUrl: String?) : CmsItem {
    override val type = 19
}
