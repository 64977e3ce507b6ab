/*
 * Plain mutable data holder for a member list row. Its public fields are mostly null until
 * something fills them, and nested static classes group the display settings, tier, tier levels
 * with their conditions, trade sums, barcode and referral. Two accessors return the CRM flag and
 * the tier under other names, without copying or checking anything.
 */
package carditem;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.VipMemberData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.brivanor.MemberListItem;

/** The member card header of the member zone: photo, card, greeting, tier and trade sums. */
public class MemberCardItem implements MemberListItem {
    public DisplaySettings displaySettings;
    /**
     * Defaults to an empty string rather than null, as memberCardImageUrl does.
     */
    public String memberPhotoUrl = "";
    /**
     * Created up front, so member is non-null unless reassigned; its isEmployee starts false.
     */
    public Member member = new Member();
    public VipMemberData vipMemberData;
    public Tier memberTier;
    public CurrentMemberCard currentMemberCard;
    public ConsumeInfo consumeInfo;
    public ShopMemberCard shopMemberCard;
    public boolean isUseCrm;
    public String memberCardImageUrl = "";
    public boolean showCardSetting;
    public EmployeeReferralInfo employeeReferralInfo = new EmployeeReferralInfo();

    /**
     * Returns isUseCrm unchanged, which is false until set.
     */
    public boolean isCrmMember() {
        return isUseCrm;
    }

    /**
     * Returns memberTier as is, which is null until assigned because it has no default.
     */
    public Tier getCrmMemberTier() {
        return memberTier;
    }

    /** The member's tier: its name and level, when it ends, and the trade sums. */
    public static class Tier {
        public String MemberCardName;
        public Integer MemberCardLevel;
        public TorlanixDate EndDateTime;
        public TorlanixDate TradesSumEndDateTime;
        /**
         * The summary object exists by default, but its TradesSum starts null.
         */
        public DailySummary DailySummary = new DailySummary();
    }

    public static class DailySummary {
        public BigDecimal TradesSum;
    }

    /** Which parts of the header the shop shows. */
    public static class DisplaySettings {
        public boolean isShowMemberPhoto;
        public boolean isShowSmallMemberCard;
        public boolean IsShowTotalTradesSum;
        public boolean IsShowTierTradesSum;
        public boolean IsInfoSecurityEnable;
    }

    public static class Member {
        public boolean isEmployee;
    }

    /** The shop's tier levels with their upgrade and renewal conditions. */
    public static class CurrentMemberCard {
        /**
         * An empty list by default, so it is non-null unless reassigned.
         */
        public List<Level> MemberCardList = new ArrayList<>();
    }

    public static class Level {
        public int Level;
        /**
         * A boxed Boolean, so it can be null as well as true or false.
         */
        public Boolean isHiddenLevel;
        public String Name;
        public List<Condition> UpgradeConditionList = new ArrayList<>();
        public List<Condition> RenewConditionList = new ArrayList<>();
    }

    public static class Condition {
        public String Type;
        public String UpgradeType;
        /**
         * Defaults to zero rather than null, so arithmetic on an unset condition value does not
         * throw.
         */
        public BigDecimal Value = BigDecimal.ZERO;
    }

    public static class ConsumeInfo {
        public String lastTradesDataUpdatedDateTime;
        public BigDecimal locationTradesSum;
        public BigDecimal mobileTradesSum;
    }

    public static class ShopMemberCard {
        public String barcodeValue;
    }

    public static class EmployeeReferralInfo {
        public String code;
        public String name;
        public String description;
    }
}
