/*
 * Member reply holding an avatar URL and the membership cards, each with its code, its card meta
 * id and its default and online flags.
 */
package com.torlanix.data.model.brivanor

class MemberInfoData(
    var returnCode: String? = null,
    var message: String? = null,
    var data: Data? = null,
) {
    class Data(var avatarUrl: String? = null, var membershipCards: List<MembershipCard>? = null)

    class MembershipCard(
        var membershipCardCode: String = "",
        var cardMetaId: Long = 0,
        var isDefault: Boolean = false,
        var isOnline: Boolean = false,
    )
}
