/*
 * Request body holding a shop id, a country code and a cell phone number.
 */
package com.torlanix.data.model.brivanor

class ForgottenMembershipCardsRequestBody(val shopId: Int, val countryCode: String, val cellPhone: String)
