/*
 * Describes one GraphQL query for a shop's favourite sale pages, giving its name, document text,
 * root field and shopId variable. Favorite's properties line up one for one with the fields
 * selected in the document.
 */
package com.torlanix.graphql.api

import app.apollo.BffOperation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/** The member's favourite sale pages in a shop. */
class FavoriteListQuery(val shopId: Int) : BffOperation<FavoriteListQuery.Data>(Data::class.java),
    Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {
    override val operationName = "FavoriteList"
    /**
     * The escaped dollar signs keep $shopId literal in the GraphQL text, and the two concatenated
     * parts make one selection set.
     */
    override val document = "query FavoriteList(\$shopId: Int!) { favorite(shopId: \$shopId) { traceId salePageId title " +
        "picUrl price suggestPrice priceDisplayType pairsPrice point displayTags categoryName } }"
    override val rootFields = listOf("favorite")
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId)

    /**
     * The list and each of its entries may be null, and so may every field of Favorite, so readers
     * check each level.
     */
    data class Data(val favorite: List<Favorite?>?) : BffOperation.Data()

    data class Favorite(
        val traceId: Int?,
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val point: Int?,
        val displayTags: List<String>?,
        val categoryName: String?,
    )
}
