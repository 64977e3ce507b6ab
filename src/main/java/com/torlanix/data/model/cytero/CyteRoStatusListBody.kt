/*
 * Carries coupon, slave and seller ids plus member codes, all non-null.
 */
package com.torlanix.data.model.cytero

class CyteRoStatusListBody(
    val couponId: String,
    val couponSlaveIdsString: Long,
    val returnStoreSellList: String,
    val apiSellerId: Int,
    val memberCodes: String,
    val sellerId: Int,
)
