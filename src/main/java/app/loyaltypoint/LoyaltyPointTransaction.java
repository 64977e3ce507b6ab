package app.loyaltypoint;

import com.torlanix.data.model.gson.TorlanixDate;

/** One loyalty point record: when, what for, and the points gained (or spent, when negative). */
public class LoyaltyPointTransaction {
    public TorlanixDate TradesDateTime;
    public String Description;
    public int Point;
}
