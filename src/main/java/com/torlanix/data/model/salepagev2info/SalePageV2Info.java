package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;

/** A sale page as the backend sends it. */
public class SalePageV2Info {
    public int SalePageId;
    public String Title;
    public BigDecimal Price;
}
