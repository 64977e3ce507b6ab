package zenmetix

/** The backend's reply envelope: ReturnCode, Message and the data. */
class ApiResponse<T>(
    @JvmField var ReturnCode: String? = null,
    @JvmField var Message: String? = null,
    @JvmField var Data: T? = null,
)

/** The shop's member card kinds, with their card images. */
class MemberCardMetaResponse(var cards: List<com.torlanix.data.model.brivanor.MembershipCardMeta.Meta> = emptyList())

/** Points and stored value of the member's cards. */
class MemberCardsDetailResponse(var cards: List<com.torlanix.data.model.brivanor.MemberCardsDetailData.Detail> = emptyList())

/** One part of the member zone's header the shop shows or hides (photo, small card, trade sums...). */
class VipMemberDisplay(var type: String? = null, var isShow: Boolean = false)

/** One of the shop's member zone settings, by key. */
class VipMemberSettings(var key: String? = null, var value: String? = null)
