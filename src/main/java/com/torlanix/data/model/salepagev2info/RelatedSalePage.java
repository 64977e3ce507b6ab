package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;

/** A product shown beside a sale page. */
public class RelatedSalePage {
    public int salePageId;
    public String title;
    public String picUrl;
    public BigDecimal price;
    public boolean isSmartTag;
}
