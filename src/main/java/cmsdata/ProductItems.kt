package cmsdata

import app.cms.data.CmsPromotionData
import com.torlanix.data.model.cms.model.data.CmsProduct

/** A product of a product A module (a row of cards). */
class ProductAItem(val product: CmsProduct?)

/** A product of a product B module (a list, one a row). */
class ProductBItem(val product: CmsProduct?)

/** The activity module a tap opens the activity page from. */
class ActivityItem(val data: CmsPromotionData)

/** A member's catering reservation order. */
class CmsOrderItem(val orderCode: String?)
