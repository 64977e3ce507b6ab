/*
 * Request body naming the shop and the card number to make the default.
 */
package com.torlanix.data.model.brivanor

class MemberDefaultCardSettingRequestBody(val shopId: Int, val cardNumber: String)
