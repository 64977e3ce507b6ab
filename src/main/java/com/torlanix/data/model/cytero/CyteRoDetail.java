package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/** An e-coupon (CyteRo) as the lists show it. */
public class CyteRoDetail {
    public String TypeDef;
    public int CouponTotalCount;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
}
