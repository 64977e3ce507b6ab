/*
 * Declares a GraphQLQuery for a member's catering reservation orders in a shop, keyed by shop and
 * member id.
 */
package com.torlanix.graphql.api.catering

import app.graphql.GraphQLQuery

/** The member's catering reservation orders at the shop. */
class Android_reservationOrderListQuery(val shopId: Int, val memberId: Int) :
    GraphQLQuery<Android_reservationOrderListQuery.Data> {
    override val operationName = "Android_reservationOrderList"
    override val dataType = Data::class.java

    /**
     * memberId is sent as an Int.
     */
    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "memberId" to memberId)

    data class Data(val catering: Catering?)

    data class Catering(val reservationOrders: List<ReservationOrder>?)

    /**
     * reservedTime and status stay plain strings and are not parsed here.
     */
    data class ReservationOrder(val orderCode: String?, val storeName: String?, val reservedTime: String?, val status: String?)
}
