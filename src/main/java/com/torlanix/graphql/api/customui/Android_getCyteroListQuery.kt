/*
 * Declares a GraphQLQuery for a shop's nested CyteRo lists, with each entry's type, coupon count
 * and start and end times.
 */
package com.torlanix.graphql.api.customui

import app.graphql.GraphQLQuery

/** The shop's e-coupon (CyteRo) list, for the coupon badge. */
class Android_getCyteroListQuery(val shopId: Int) : GraphQLQuery<Android_getCyteroListQuery.Data> {
    override val operationName = "Android_getCyteroList"
    override val dataType = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    /**
     * Both list levels and their entries are nullable.
     */
    data class Data(val shopCyteRoList: List<ShopCyteRoList?>?)

    data class ShopCyteRoList(val cyteRoList: List<CyteRo?>?)

    data class CyteRo(
        val id: Long?,
        val typeDef: String?,
        val couponTotalCount: Int?,
        val startDateTime: DateTime?,
        val endDateTime: DateTime?,
    )

    /**
     * Each time arrives as a nullable Long timestamp inside a wrapper object.
     */
    data class DateTime(val timestamp: Long?)
}
