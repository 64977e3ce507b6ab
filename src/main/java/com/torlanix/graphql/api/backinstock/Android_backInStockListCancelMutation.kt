/*
 * Describes one GraphQL mutation that deletes a back-in-stock alert for a sale page SKU and a
 * member code, and reads back only a message. Its Data class literal goes to BffOperation.
 */
package com.torlanix.graphql.api.backinstock

import app.apollo.BffOperation
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation

/** Removes a back-in-stock alert for a SKU. */
class Android_backInStockListCancelMutation(val shopId: Int, val salePageId: String, val skuId: String, val memberCode: String) :
    BffOperation<Android_backInStockListCancelMutation.Data>(Data::class.java),
    Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {
    override val operationName = "Android_backInStockListCancel"
    /**
     * The escaped dollar signs keep the four GraphQL variables literal, and each is declared
     * non-null.
     */
    override val document = "mutation Android_backInStockListCancel(\$shopId: Int!, \$salePageId: String!, \$skuId: String!, \$memberCode: String!) " +
        "{ deleteBackInStock(shopId: \$shopId, salePageId: \$salePageId, skuId: \$skuId, memberCode: \$memberCode) { message } }"
    override val rootFields = listOf("deleteBackInStock")
    /**
     * salePageId and skuId are sent as strings, which matches their String! types in the document.
     */
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "salePageId" to salePageId, "skuId" to skuId, "memberCode" to memberCode)

    data class Data(val deleteBackInStock: Result?) : BffOperation.Data()
    data class Result(val message: String?)
}
