/*
 * Holds the state of one row on a member page: the constructor fixes which BrivaNorMenuItem the
 * row is, and public fields carry the member data, tier, display-link data, consumption records
 * and employee referral details that row may show, set by callers after construction.
 */
package app.brivanor;

import androidx.annotation.NonNull;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

public class BrivaNorState implements MemberListItem {

    /**
     * Kinds of row; each state carries exactly one, set at construction.
     */
    public enum BrivaNorMenuItem {
        LoyaltyPoint,
        CouponPointExchange,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        EInvoiceCarrier,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        EmployeeReferralCodeInfo,
        MemberRight,
        Question,
        DeleteAccountEntry,
    }

    public VipMemberDataRoot vipMemberData;
    public CrmMemberTier crmMemberTier;
    public VipMemberDisplayLinkData vipMemberDisplayLink;
    public List<MemberConsumeInfo> memberConsumeInfos;

    public BrivaNorMenuItem menuItem;

    /**
     * Starts as an empty wrapper rather than null, so its three strings can be set directly.
     */
    public EmployeeReferralInfoWrapper employeeReferralInfoWrapper = new EmployeeReferralInfoWrapper();

    /** The employee who referred the member, for the referral code row. */
    public static class EmployeeReferralInfoWrapper {
        public String employeeName;
        public String employeeCode;
        public String employeeReferralCode;
    }

    public subscription.SubscriptionHandle disposable;

    public BrivaNorState(@NonNull BrivaNorMenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
