package preview

import app.api.ApiServiceHolder
import app.cms.AppConfig
import com.torlanix.retrofit.unwrap

class ShoppingCartPreviewRepository {
    /** The cart's product groups, by preview type. */
    suspend fun getShoppingCartPreview(): List<ShoppingCartPreviewWrapper> =
        ApiServiceHolder.webApiService.getShoppingCartPreview(AppConfig.shopId).unwrap().data.orEmpty()
}
