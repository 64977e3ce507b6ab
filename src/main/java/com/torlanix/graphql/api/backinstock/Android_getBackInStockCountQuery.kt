/*
 * Describes one GraphQL query for the number of back-in-stock alerts a member holds in a shop,
 * with its name, document, root field and two variables.
 */
package com.torlanix.graphql.api.backinstock

import app.apollo.BffOperation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/** How many back-in-stock alerts the member has. */
class Android_getBackInStockCountQuery(val shopId: Int, val memberCode: String) :
    BffOperation<Android_getBackInStockCountQuery.Data>(Data::class.java),
    Query<Android_getBackInStockCountQuery.Data, Android_getBackInStockCountQuery.Data, Operation.Variables> {
    override val operationName = "Android_getBackInStockCount"
    /**
     * The escaped dollar signs keep $shopId and $memberCode literal in the GraphQL text.
     */
    override val document = "query Android_getBackInStockCount(\$shopId: Int!, \$memberCode: String!) " +
        "{ backInStock(shopId: \$shopId, memberCode: \$memberCode) { totalSubscribedCount } }"
    override val rootFields = listOf("backInStock")
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "memberCode" to memberCode)

    data class Data(val backInStock: BackInStock?) : BffOperation.Data()
    /**
     * The count is nullable, so a missing value is null and not zero.
     */
    data class BackInStock(val totalSubscribedCount: Int?)
}
