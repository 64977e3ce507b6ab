package com.torlanix.data.model.brivanor;

import java.util.List;

import app.loyaltypoint.LoyaltyPointTransaction;

/** The member's loyalty point records and the points still valid, by expiry date. */
public class LoyaltyPointDetailReturnCode {
    public String ReturnCode;
    public String Message;
    public Detail Data;

    public static class Detail {
        public int TotalBalancePoint;
        public List<LoyaltyPointTransaction> TransactionList;
        public List<LoyaltyPointInfo> LoyaltyPointInfoList;
    }
}
