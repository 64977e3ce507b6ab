package carddata;

import com.torlanix.data.model.brivanor.VipMemberInfo;

import java.math.BigDecimal;

import app.brivanor.MemberListItem;

/** The member zone's points row: loyalty points and their worth, stamps, and the favourite store. */
public class MemberCardItem implements MemberListItem {
    public BigDecimal points;
    public BigDecimal pointsToDollars;
    public Integer stampPoints;
    public boolean hasStamp;
    public VipMemberInfo vipMemberInfo;
    public Config config = new Config();

    /** Which rows the shop shows. */
    public static class Config {
        public boolean IsShowLoyaltyPointInfo = true;
        public boolean isShowPointsToDollars = true;
        public boolean IsEnableFavoriteLocation = true;
    }
}
