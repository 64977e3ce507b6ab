package com.torlanix.data.model.brivanor

class VipMemberData(
    var vipMember: VipMember? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
) {
    class VipMember(var memberId: Int = 0, var statusTypeDef: String? = null)

    class VipShopMemberCard(var id: Long = 0)
}
