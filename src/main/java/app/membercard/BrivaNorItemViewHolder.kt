/*
 * Binds one member-zone menu row, which is a title plus an optional notice badge, according to the
 * BrivaNorMenuItem of a BrivaNorState. bind first attaches the click dispatcher and the
 * accessibility description, then resets the title colour and size. After that, a when over the
 * menu item sets the title text and calls setNotice, which shows or hides noticeView and styles it
 * through ThemeManager. Each named branch sets both the title and the notice, so a recycled row
 * never keeps a stale badge. Items that fall to the else branch keep whatever title and notice the
 * previous bind left.
 */
package app.membercard

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import app.cms.AppConfig
import app.clicks.ClickDispatcher
import app.extensions.DateTimeUtils
import app.label.ContentLabel
import app.main.AppContextHolder
import app.main.R
import app.brivanor.MemberListItem
import app.brivanor.BrivaNorState
import app.brivanor.BrivaNorState.BrivaNorMenuItem
import app.brivanor.rules.MemberLevelRules
import theme.ThemeManager
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.brivanor.MemberStatus
import zenmetix.BaseViewHolder

@StabilityInferred(parameters = 0)
class BrivaNorItemViewHolder(itemView: View): BaseViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.brivanor_item_title)
    val noticeView: TextView = itemView.findViewById(R.id.brivanor_item_notice)

    var onItemClickListener: ((BrivaNorState) -> Unit)? = null

    /**
     * Items that are not a BrivaNorState return at once, so the row keeps whatever content and
     * listeners its previous bind set.
     */
    override fun bind(data: MemberListItem, position: Int) {
        if (data !is BrivaNorState) return

        // A new ClickDispatcher, built from this holder and the bound state, replaces the listener
        // from any earlier bind of this recycled row.
        itemView.setOnClickListener(ClickDispatcher(this, data))

        val brivaNorMenuItem = data.menuItem
        // Eleven menu items get a spoken description. Every other item gets null, which clears a
        // description left over from an earlier bind of this row.
        itemView.contentDescription = when (brivaNorMenuItem) {
            BrivaNorMenuItem.LoyaltyPoint -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_loyalty_point)
            BrivaNorMenuItem.CouponPointExchange -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_redeem_point)
            BrivaNorMenuItem.RewardPoint -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_location_point)
            BrivaNorMenuItem.MemberInfo -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_info)
            BrivaNorMenuItem.ShopQA -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_qa)
            BrivaNorMenuItem.LocationBook -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_receiver)
            BrivaNorMenuItem.Question -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_question)
            BrivaNorMenuItem.ChangePassword -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_password)
            BrivaNorMenuItem.Logout -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_logout)
            BrivaNorMenuItem.MemberRight -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_right)
            BrivaNorMenuItem.Invoice -> AppContextHolder.context.getString(R.string.content_des_member_zone_item_invoice)
            else -> null
        }

        // These defaults are reapplied on every bind because two branches override them:
        // CosmedVipMemberDisplayLink recolours the title red, and DeleteAccountEntry uses a
        // secondary colour at 12dip. Without this reset, those overrides would leak into whichever
        // item is bound next.
        titleView.setTextColor(ThemeManager.getInstance().getTextColor(AppContextHolder.getAppResources().getColor(R.color.cms_color_black_40, null)))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

        when (brivaNorMenuItem) {
            // This branch matches VipMemberDisplayLink, except that the title text is drawn in
            // ThemeManager's emphasis colour derived from cms_color_regularRed.
            BrivaNorMenuItem.CosmedVipMemberDisplayLink -> {
                val vipMemberDisplayLink: VipMemberDisplayLinkData = data.vipMemberDisplayLink
                titleView.text = vipMemberDisplayLink.displayText
                titleView.setTextColor(ThemeManager.getInstance().getEmphasisTextColor(itemView.context.getColor(R.color.cms_color_regularRed)))
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.VipMemberDisplayLink -> {
                val vipMemberDisplayLink: VipMemberDisplayLinkData = data.vipMemberDisplayLink
                titleView.text = vipMemberDisplayLink.displayText
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.VipMemberOtherInfo -> {
                titleView.setText(R.string.brivanor_member_other_info)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.EmployeeReferralCodeInfo -> {
                // A configured title is used when it has any non-whitespace character. An empty or
                // whitespace-only value falls back to the bundled string.
                val referralCode = AppConfig.getEmployeeReferralCodeTitle()
                if (referralCode.isBlank()) {
                    titleView.setText(R.string.brivanor_item_employee_referral_code)
                } else {
                    titleView.text = referralCode
                }
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.CouponPointExchange -> {
                titleView.setText(R.string.brivanor_coupon_point_exchange)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            BrivaNorMenuItem.LoyaltyPoint -> {
                titleView.setText(R.string.brivanor_loyalty_point)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.RegularOrder -> {
                titleView.setText(R.string.brivanor_regular_order)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.OpenCard -> {
                titleView.setText(R.string.brivanor_store_opengift)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            // The title is the same in both cases; only the "new" badge differs. Thanks to the
            // short-circuiting &&, shouldShowOpenCardNotice is consulted only when member data
            // exists. With null data the badge is hidden.
            BrivaNorMenuItem.NonVIPOpenCard -> {
                val vipMemberData = data.vipMemberData
                val memberStatus: String? = vipMemberData?.datum?.vipMember?.statusTypeDef
                if (vipMemberData != null && MemberLevelRules.shouldShowOpenCardNotice(memberStatus)) {
                    titleView.setText(R.string.brivanor_store_opengift)
                    setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
                } else {
                    titleView.setText(R.string.brivanor_store_opengift)
                    setNotice(null, NoticeStyle.None)
                }
            }
            BrivaNorMenuItem.RewardPoint -> {
                titleView.setText(R.string.brivanor_reward_point_title)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.MemberRight -> {
                titleView.setText(R.string.action_memberright)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.Question -> {
                // Only wording version 2 selects the alternate title; any other configured value
                // keeps the default question title.
                if (AppConfig.customerServiceWordingVersion == 2) {
                    titleView.setText(R.string.brivanor_customer_service_message_wording_v2)
                } else {
                    titleView.setText(R.string.brivanor_question)
                }
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.EInvoiceCarrier -> {
                titleView.setText(R.string.set_e_invoice_carrier_btn)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.ShopQA -> {
                titleView.setText(R.string.shop_information_shopping)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.Birthday -> {
                titleView.setText(R.string.brivanor_birthday_gift)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            BrivaNorMenuItem.ChangePassword -> {
                titleView.setText(R.string.brivanor_change_password_title)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.CreditCardCommon -> {
                titleView.setText(R.string.brivanor_credit_card_common)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.Invoice -> {
                titleView.setText(R.string.brivanor_invoice_book)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.LocationBook -> {
                titleView.setText(R.string.brivanor_location_book)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.Logout -> {
                titleView.setText(R.string.action_logout)
                setNotice(null, NoticeStyle.None)
            }
            BrivaNorMenuItem.LevelDescription -> {
                titleView.setText(R.string.brivanor_member_level_description)
                // The emphasised "important" notice appears only when a tier exists and
                // DateTimeUtils.isWithinDays reports its EndDateTime within 60 days. A null tier
                // hides the notice.
                val crmMemberTier = data.crmMemberTier
                if (crmMemberTier != null && DateTimeUtils.isWithinDays(crmMemberTier.EndDateTime.timeLong, 60)) {
                    setNotice(R.string.brivanor_important, NoticeStyle.Emphasis)
                } else {
                    setNotice(null, NoticeStyle.None)
                }
            }
            BrivaNorMenuItem.MemberInfo -> {
                val vipMemberData = data.vipMemberData
                val memberStatus: String? = vipMemberData?.datum?.vipMember?.statusTypeDef

                // Member data counts as complete once the status level reaches the level the enabled modules require
                var isVip = vipMemberData != null && memberStatus != null
                // The required level starts at Normal. LocationMember, when enabled, takes
                // precedence and requires the LocationVip level; otherwise an enabled MemberModule
                // requires the Vip level. For example, with LocationMember on, a status whose
                // level is below LocationVip's makes isVip false.
                if (isVip) {
                    var vipMemberStatusLevel = MemberStatus.Normal.getMemberStatusLevel()
                    if (AppConfig.isModuleEnabled(ContentLabel.LocationMember)) {
                        vipMemberStatusLevel = MemberStatus.LocationVip.getMemberStatusLevel()
                    } else if (AppConfig.isModuleEnabled(ContentLabel.MemberModule)) {
                        vipMemberStatusLevel = MemberStatus.Vip.getMemberStatusLevel()
                    }
                    val memberStatusLevel = MemberStatus.getMemberStatusLevelByMemberStatus(memberStatus)
                    isVip = memberStatusLevel >= vipMemberStatusLevel
                }
                // The title never changes. Missing member data, a null status, or a level under
                // the requirement all show the emphasised "not completed" notice.
                if (isVip) {
                    titleView.setText(R.string.brivanor_memberdata)
                    setNotice(null, NoticeStyle.None)
                } else {
                    titleView.setText(R.string.brivanor_memberdata)
                    setNotice(R.string.brivanor_not_completed, NoticeStyle.Emphasis)
                }
            }
            // The account-deletion row is styled smaller (12dip) and in ThemeManager's secondary
            // colour. The reset before the when restores both settings on the next bind.
            BrivaNorMenuItem.DeleteAccountEntry -> {
                titleView.setText(R.string.user_account_deletion_entry_description)
                titleView.setTextColor(
                    ThemeManager.getInstance().getSecondaryTextColor(
                        AppContextHolder.getAppResources().getColor(R.color.cms_color_black_40, null)
                    )
                )
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setNotice(null, NoticeStyle.None)
            }
            else -> {
            }
        }
    }

    /**
     * A null string hides noticeView and ignores the style. A non-null string shows the text;
     * Emphasis selects the emphasis style, while General and None both fall to the general style.
     */
    fun setNotice(@StringRes stringRes: Int?, noticeStyle: NoticeStyle) {
        if (stringRes == null) {
            noticeView.visibility = (View.GONE)
        } else {
            noticeView.visibility = (View.VISIBLE)
            noticeView.setText(stringRes)
            if (NoticeStyle.Emphasis == noticeStyle) {
                ThemeManager.getInstance().setEmphasisNoticeStyle(noticeView)
            } else {
                ThemeManager.getInstance().setGeneralNoticeStyle(noticeView)
            }
        }
    }

    /**
     * None is only meaningful when paired with a null string. If it is passed with text, setNotice
     * styles the notice as General.
     */
    enum class NoticeStyle {
        General, Emphasis, None
    }
}
