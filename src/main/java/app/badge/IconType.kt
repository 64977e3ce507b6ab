/*
 * Maps icon names received as strings to the string resources that hold their icon-font glyphs.
 * Most icons have a second entry for a solid or active state.
 */
package app.badge

import androidx.annotation.StringRes
import app.main.R

enum class IconType(val value: String, @StringRes val iconFont: Int) {
    Home("IconHome", R.string.icon_home),
    HomeSolid("IconHomeSolid", R.string.icon_home_solid),
    Fav("IconCommonFav", R.string.icon_common_fav),
    FavActive("IconCommonFavActive", R.string.icon_common_fav_active),
    Cart("IconCart", R.string.icon_cart),
    CartSolid("IconCartSolid", R.string.icon_cart_solid),
    Search("IconCommonSearch", R.string.icon_common_search),
    SearchSolid("IconSearchSolid", R.string.icon_search_solid),
    /**
     * The enum name and resource name differ here: Member uses the account glyph, just as History
     * uses the record one.
     */
    Member("IconMember", R.string.icon_account),
    MemberSolid("IconMemberSolid", R.string.icon_account_solid),
    History("IconHistory", R.string.icon_record),
    HistorySolid("IconHistorySolid", R.string.icon_record_solid),

    Announce("IconAnnounce", R.string.icon_announce),
    AnnounceSolid("IconAnnounceSolid", R.string.icon_announce_solid),
    BoardList("IconBoardList", R.string.icon_style),

    Discount("IconDiscount", R.string.icon_discount_event),
    DiscountSolid("IconDiscountSolid", R.string.icon_discount_event_solid),
    Coupon("IconCoupon", R.string.icon_my_coupon),
    CouponSolid("IconCouponSolid", R.string.icon_my_coupon_solid),
    ;

    companion object {
        /**
         * Linear, case-sensitive search over all entries: "IconHome" gives Home, while "iconhome",
         * an unknown name or null gives null.
         */
        fun fromValue(value: String?): IconType? {
            return IconType.values().find { it.value == value }
        }
    }
}
