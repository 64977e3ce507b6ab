package com.torlanix.product.firstscreen.model;

/** A promotion (activity) that applies to the sale page. */
public class ProductApplicableActivityDetailModel {
    public int promotionId;
    public String title;
    public String description;
}
