/*
 * Return code and message with a nullable list of promo codes.
 */
package com.torlanix.data.model.invitecode

class InvitePromoCodeResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: List<InvitePromoCode>? = null,
)
