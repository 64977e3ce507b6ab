/*
 * Return code and message with one nullable promo code.
 */
package com.torlanix.data.model.invitecode

class InvitePromoCodeDetailResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: InvitePromoCode? = null,
)
