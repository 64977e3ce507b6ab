/*
 * Holds a member's record: the member, their shop card, profile, trade sums and channels, all
 * nullable and null until set.
 */
package com.torlanix.data.model.brivanor

class VipMemberData(
    var vipMember: VipMember? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
) {
    class VipMember(var memberId: Int = 0, var statusTypeDef: String? = null)

    class VipShopMemberCard(var id: Long = 0)

    var vipMemberInfo: VipMemberInfo? = null
    var tradesInfo: TradesInfo? = null
    /**
     * Channels are private and read only through getVipMemberChannelList, which returns the stored
     * list as is, possibly null.
     */
    private var channels: List<Channel>? = null

    fun getVipMemberChannelList(): List<Channel>? = channels

    /** The member's trade sums by channel, and when they were last brought up to date. */
    class TradesInfo(
        var locationTradesSum: java.math.BigDecimal? = null,
        var mobileTradesSum: java.math.BigDecimal? = null,
        var lastTradesDataUpdatedDateTime: String? = null,
    )

    class Channel(var channelName: String? = null, var channelValue: String? = null, var channelType: String = "")
}
