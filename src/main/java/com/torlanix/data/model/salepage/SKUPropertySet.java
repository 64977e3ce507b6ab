package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/** One SKU: its id, its spec values joined with ":" (in major order), price and stock. */
public class SKUPropertySet {
    public int SaleProductSKUId;
    public String PropertyNameSet;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public int SellingQty;
    public int OnceQty;
    public int StockQty;
    public boolean IsShow;
}
