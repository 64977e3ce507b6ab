package com.torlanix.data.model.promotion;

import java.math.BigDecimal;

/** A free gift of a promotion: its sale page, picture, value and whether it is gone. */
public class FreeGift {
    public int Id;
    public int SalePageId;
    public String PicUrl;
    public BigDecimal TotalPrice;
    public boolean IsSoldOut;
}
