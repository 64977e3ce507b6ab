package com.torlanix.data.model.shopapp.home;

/** One block of the shop home's template layout, as the backend sends it. */
public class ShopHomeTemplateComponent {
    public String ComponentName;
    public String AdCode;
}
