/*
 * Request body naming the shop and the card number to unbind.
 */
package com.torlanix.data.model.brivanor

class MemberCardUnbindRequestBody(val shopId: Int, val cardNumber: String)
