/*
 * Builds the catering orders row from a module answer and an order list fixed at construction.
 */
package com.torlanix.data.model.cms.parser

import app.cms.convert.ModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery.ReservationOrder

/** Turns a catering reservation-orders module answer into its row: one line per order; none while [enabled] is off. */
class CmsCateringReservationOrdersParser(private val orders: List<ReservationOrder>, private val enabled: Boolean) {
    fun parse(moduleResponse: ModuleResponse<*, *>): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        // Returns an empty list, not null, when disabled or when the module is any other kind.
        if (!enabled || moduleResponse.moduleEnum != CmsModuleEnum.CateringReservationOrders) return emptyList()
        // Each line joins the order's non-null fields with " · "; for example, code A1, null
        // store, time 18:00 and status Booked give "A1 · 18:00 · Booked".
        val lines = orders.map { listOfNotNull(it.orderCode, it.storeName, it.reservedTime, it.status).joinToString(" · ") }
        // An empty order list still yields one row, whose orders list is empty.
        return listOf(CmsModuleWrapper(CmsCateringReservationOrders(lines), CmsModuleEnum.CateringReservationOrders))
    }
}
