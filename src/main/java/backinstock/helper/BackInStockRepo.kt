/*
 * Wraps the back-in-stock and notify-settings GraphQL operations for the current shop. Each method
 * builds its operation with AppConfig.instance.shopId, runs it inside withContext(Dispatchers.IO)
 * and unwraps the nullable response into a plain value. When the response or any field on the path
 * is null, callers get an empty list, 0, null or an empty string. The class keeps no state, so its
 * methods may be called in any order.
 */
package backinstock.helper

import androidx.compose.runtime.internal.StabilityInferred
import app.api.executeMutation
import app.api.executeQuery
import app.cms.AppConfig
import app.main.PaddingCalculatorWithOffset
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class BackInStockRepo {

    /**
     * 取回單一商品有無補貨通知資訊
     * @param salePageId : 商品ID
     */
    suspend fun getBackInStockSubscribedBySalePageId(salePageId: String): List<Android_getBackInStockQuery.SkuList> {
        // Unlike the other methods, the member code is not a parameter here but is read from a new
        // PaddingCalculatorWithOffset instance.
        val memberCode = PaddingCalculatorWithOffset().memberCode
        val query = Android_getBackInStockQuery(AppConfig.instance.shopId, memberCode, salePageId)
        val response = withContext(Dispatchers.IO) { executeQuery(query) }
        // orEmpty turns a null at any step of the chain into an empty list, so a missing response
        // looks the same as having no subscribed SKUs.
        return response?.data?.backInStock?.subscribedSku?.skuList.orEmpty()
    }

    /**
     * 取回補貨通知訂閱的商品總數
     * @param memberCode : 會員編號
     */
    suspend fun getBackInStockSubscribedCount(memberCode: String): Int {
        val query = Android_getBackInStockCountQuery(AppConfig.instance.shopId, memberCode)
        val response = withContext(Dispatchers.IO) { executeQuery(query) }
        // A missing response or count reads as 0, which CheckOverLimitCoroutine treats as under
        // its limit.
        return response?.data?.backInStock?.totalSubscribedCount ?: 0
    }

    /**
     * 取回通知設定
     * @param memberCode : 會員編號
     */
    suspend fun getNotifySettings(memberCode: String): Android_notifySettingsQuery.NotifySettings? {
        val query = Android_notifySettingsQuery(AppConfig.instance.shopId, memberCode)
        val response = withContext(Dispatchers.IO) { executeQuery(query) }
        return response?.data?.notifySettings
    }

    /**
     * 訂閱此商品的補貨通知
     * @param memberCode : 會員編號
     * @param salePageId : 商品編號
     * @param skuId : sku編號
     * @param guid 訂閱的 guid
     * @param input 訂閱的訂閱 input
     */
    suspend fun subscribeBackInStock(memberCode: String, salePageId: String, skuId: String, guid: String, input: NotificationInput): String {
        var msg = ""

        // The settings switch runs first and its response is not read, so the subscribe mutation
        // below is sent whatever that result was.
        val switchNotifySettings = Android_switchNotifySettingsMutation(AppConfig.instance.shopId, guid, input)
        withContext(Dispatchers.IO) { executeMutation(switchNotifySettings) }

        val mutation = Android_subscribeBackInStockMutation(AppConfig.instance.shopId, salePageId, skuId, memberCode)
        val response = withContext(Dispatchers.IO) { executeMutation(mutation) }
        response?.data?.subscribeBackInStock?.message?.let { apolloMsg ->
            msg = apolloMsg
        }
        // Returns the server message, or an empty string when the response or message is null;
        // SubscribeCoroutine compares this value with success.
        return msg
    }

    /**
     * 刪除補貨通知
     * @param memberCode : 會員編號
     * @param salePageId : 商品編號
     * @param skuId : sku編號
     */
    suspend fun deleteBackInStock(memberCode: String, salePageId: String, skuId: String): String {
        var msg = ""

        val mutation = Android_backInStockListCancelMutation(AppConfig.instance.shopId, salePageId, skuId, memberCode)
        val response = withContext(Dispatchers.IO) { executeMutation(mutation) }
        response?.data?.deleteBackInStock?.message?.let { apolloMsg ->
            msg = apolloMsg
        }
        return msg
    }
}
