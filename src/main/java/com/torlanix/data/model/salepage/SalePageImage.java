package com.torlanix.data.model.salepage;

/** One image of a sale page; Type tells the main pictures ("SalePage") from others. */
public class SalePageImage {
    public String PicUrl;
    public String Type;
}
