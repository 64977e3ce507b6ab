/*
 * Read-only holder of an expiry date and a balance: the fields are private, with getters and no
 * setters.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

/** Points that expire on one date. */
public class LoyaltyPointInfo {
    private TorlanixDate ExpireDate;
    private int BalancePoint;

    public TorlanixDate getExpireDate() { return ExpireDate; }
    public int getBalancePoint() { return BalancePoint; }
}
