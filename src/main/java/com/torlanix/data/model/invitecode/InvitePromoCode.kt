/*
 * A promo code's id, text, description and times used, with the numbers at zero by default.
 */
package com.torlanix.data.model.invitecode

class InvitePromoCode(
    var promoCodeId: Long = 0,
    var code: String? = null,
    var description: String? = null,
    var usedCount: Int = 0,
)
