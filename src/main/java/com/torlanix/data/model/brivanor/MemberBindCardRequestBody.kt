/*
 * Request body naming the shop and the card number to bind.
 */
package com.torlanix.data.model.brivanor

class MemberBindCardRequestBody(val shopId: Int, val cardNumber: String)
