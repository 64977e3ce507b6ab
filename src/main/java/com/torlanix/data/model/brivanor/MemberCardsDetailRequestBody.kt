/*
 * Asks for the details of the listed card codes within one shop.
 */
package com.torlanix.data.model.brivanor

data class MemberCardsDetailRequestBody(
    val shopId: Int = 0,
    val codes: List<String> = emptyList(),
)
