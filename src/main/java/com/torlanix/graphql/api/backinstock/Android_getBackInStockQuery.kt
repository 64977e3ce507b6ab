/*
 * Describes one GraphQL query for the SKU ids on which a member holds back-in-stock alerts for one
 * sale page. The result nests the ids as backInStock, then subscribedSku, then skuList, then
 * skuId.
 */
package com.torlanix.graphql.api.backinstock

import app.apollo.BffOperation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/** The SKUs of a sale page the member has a back-in-stock alert for. */
class Android_getBackInStockQuery(val shopId: Int, val memberCode: String, val salePageId: String) :
    BffOperation<Android_getBackInStockQuery.Data>(Data::class.java),
    Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {
    override val operationName = "Android_getBackInStock"
    /**
     * Passing salePageId narrows backInStock to one sale page, and only skuId is selected from
     * each list entry.
     */
    override val document = "query Android_getBackInStock(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!) " +
        "{ backInStock(shopId: \$shopId, memberCode: \$memberCode, salePageId: \$salePageId) { subscribedSku { skuList { skuId } } } }"
    override val rootFields = listOf("backInStock")
    /**
     * All three keys match the document's variable names, and salePageId is sent as a string.
     */
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "memberCode" to memberCode, "salePageId" to salePageId)

    data class Data(val backInStock: BackInStock?) : BffOperation.Data()
    data class BackInStock(val subscribedSku: SubscribedSku?)
    data class SubscribedSku(val skuList: List<SkuList>?)
    /**
     * skuId comes back as a nullable string, so comparing it with a numeric SKU id needs a
     * conversion.
     */
    data class SkuList(val skuId: String?)
}
