package com.torlanix.data.model.cms.model.data

import android.content.Context
import app.main.StringRes2

/** A module's spacing: background colour, "default" or "custom" setting and custom paddings (percent of screen). */
class CmsSpaceInfo(
    val backgroundColor: String = "#FFFFFF",
    val spacingSetting: String = "default",
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
)

/** A module's title bar. */
class CmsTitle(val title: String? = null, val isTurnOn: Boolean = false, val isHide: Boolean = false)

/** One banner image with its link and analytics names. */
class CmsBannerMaterial(
    val materialId: String? = null,
    val imgUrl: String? = null,
    val imgWidth: Int = 0,
    val imgHeight: Int = 0,
    val naviTargetUrl: String? = null,
    val altText: String? = null,
    val strCarousel: String? = null,
    val isPresetImage: Boolean = true,
) {
    fun getGaCategory(context: Context): String = context.getString(StringRes2.fa_home)

    fun getGaAction(context: Context): String = context.getString(StringRes2.fa_cms_banner)

    fun getGaLabel(context: Context): String = altText ?: materialId.orEmpty()
}

/** A banner module: its spacing, title and images. */
class CmsBanner(
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val cmsTitle: CmsTitle = CmsTitle(),
    val cmsBannerMaterial: List<CmsBannerMaterial> = emptyList(),
)

/** A product of a product module. */
class CmsProduct(
    val salePageId: Int? = null,
    val salePageCode: String? = null,
    val statusDef: String? = null,
    val title: String? = null,
    val price: String? = null,
    val picUrl: String? = null,
    val suggestPrice: String? = null,
)

/** A shortcut of a quick-entry module. */
class CmsQuickEntryItem(val itemKey: String? = null, val title: String? = null, val linkUrl: String? = null, val imageUrl: String? = null)

/** The member's catering reservation orders (module type 20). */
class CmsCateringReservationOrders(val orders: List<String> = emptyList()) : app.cms.model.CmsItem {
    override val type = 20
}

/** One choice of a picker. */
class CmsPickItem(val id: Int, val name: String?)
