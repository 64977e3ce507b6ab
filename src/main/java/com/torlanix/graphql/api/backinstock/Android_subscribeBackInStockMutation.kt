/*
 * Describes one GraphQL mutation that adds a back-in-stock alert for a sale page SKU and a member
 * code, and reads back only a message. Its Data class literal goes to BffOperation.
 */
package com.torlanix.graphql.api.backinstock

import app.apollo.BffOperation
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation

/** Adds a back-in-stock alert for a SKU. */
class Android_subscribeBackInStockMutation(val shopId: Int, val salePageId: String, val skuId: String, val memberCode: String) :
    BffOperation<Android_subscribeBackInStockMutation.Data>(Data::class.java),
    Mutation<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, Operation.Variables> {
    override val operationName = "Android_subscribeBackInStock"
    /**
     * The escaped dollar signs keep the four GraphQL variables literal, and each is declared
     * non-null.
     */
    override val document = "mutation Android_subscribeBackInStock(\$shopId: Int!, \$salePageId: String!, \$skuId: String!, \$memberCode: String!) " +
        "{ subscribeBackInStock(shopId: \$shopId, salePageId: \$salePageId, skuId: \$skuId, memberCode: \$memberCode) { message } }"
    override val rootFields = listOf("subscribeBackInStock")
    /**
     * salePageId and skuId are sent as strings, matching their String! types, and every key
     * matches the document.
     */
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "salePageId" to salePageId, "skuId" to skuId, "memberCode" to memberCode)

    data class Data(val subscribeBackInStock: Result?) : BffOperation.Data()
    data class Result(val message: String?)
}
