/*
 * Reply of a user-scope match check: isMatched, false by default, and an optional member card id.
 */
package com.torlanix.data.model.promotion.v3

class PromotionEngineIsMatchedUserScopesReturnCode(
    var returnCode: String? = null,
    var message: String? = null,
    var data: Data? = null,
) {
    class Data(var isMatched: Boolean = false, var memberCardId: Long? = null)
}
