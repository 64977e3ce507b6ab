package shop

import app.cms.AppConfig

/** The shop the app belongs to. */
class ShopService {
    fun shopId(): Int = AppConfig.shopId
}
