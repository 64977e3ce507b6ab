/*
 * Holds member-zone state as public fields that other code fills in and reads directly.
 * memberInfoState and memberRights start as new objects, so they are never null right after
 * construction. All other object fields start null. The getters read into giftPresentStatus,
 * couponPresentStatus and vipMemberDataRoot without checking them, so those fields must be
 * assigned before the getters are called.
 */
package app.brivanor.rules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

public class BrivanorData {
    @NonNull
    public memberinfo.MemberPersonalInfo memberInfoState = new memberinfo.MemberPersonalInfo();

    public ShippingStatus shippingStatus;
    public TotalBalancePointData totalBalancePoint;
    public VipMemberDataRoot vipMemberDataRoot;
    public PresentStatus pointPresentStatus;
    public PresentStatus giftPresentStatus;
    public PresentStatus couponPresentStatus;
    @Nullable
    public PromotionDiscount promotionDiscount;
    @Nullable
    public LineJoiningRewardInfoData lineJoiningRewardInfo;
    /**
     * Starts as true, so a freshly built instance counts as ready until some other code clears the
     * flag.
     */
    public boolean isDataReady = true;
    public VipMemberDisplayLink vipMemberDisplayLink;
    public VIPMemberDisplaySettings displaySettings;
    public FullCostGift fullCostGift;
    public BrivanorSettingListReturnCode settingListReturnCode;

    /**
     * Built with the object, like memberInfoState, so it is usable before any data is loaded.
     */
    @NonNull
    public memberrights.MemberRights memberRights = new memberrights.MemberRights();

    public CrmMemberTierData memberTierData;

    public CrmShopMemberCard shopMemberCard;

    public String brivaNorId;

    /** The birthday present's source; throws NullPointerException before giftPresentStatus is set. */
    public PresentStatus.PresentStatusData getBirthdayPresentStatusData() {
        return giftPresentStatus.Data;
    }

    /** The open-card present's source; throws NullPointerException before couponPresentStatus is set. */
    public PresentStatus.PresentStatusData getOpenCardPresentStatusData() {
        return couponPresentStatus.Data;
    }

    /**
     * Returns the datum held by vipMemberDataRoot and throws NullPointerException if that root has
     * not been assigned.
     */
    public VipMemberData getVipMemberData() {
        return this.vipMemberDataRoot.getDatum();
    }
}
