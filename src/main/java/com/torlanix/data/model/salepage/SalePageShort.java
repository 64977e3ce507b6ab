package com.torlanix.data.model.salepage;

/** A recommended sale page: id, title, picture and price. */
public class SalePageShort {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public int Price;
}
