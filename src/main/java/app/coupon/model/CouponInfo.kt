package app.coupon.model

/** What a coupon row shows: name, tags, discount, member tier, text, rule and picture. */
data class CouponInfo(
    val name: String,
    val tags: List<String>,
    val discount: String,
    val memberTier: String,
    val displayText: String,
    val rule: String,
    val imageUrl: String,
    val isNewItem: Boolean,
)

/** A coupon row's stub: its ids, reminder time and buttons. */
data class CouponStubInfo(
    val couponId: Long,
    val myCouponId: Long,
    val dateTime: ReminderState,
    val buttons: List<CouponButton>,
    val isOutOfStock: Boolean,
)

data class CouponButton(val style: ButtonStyle, val text: String, val action: CouponActionType)

enum class ButtonStyle { Primary, Secondary, Disable }

enum class CouponActionType { NoAction, Take, Use }

/** The deadline a row reminds of: the take or the use deadline. */
data class ReminderState(val time: Long, val state: ReminderBannerState)

enum class ReminderBannerState { Take, Use }
