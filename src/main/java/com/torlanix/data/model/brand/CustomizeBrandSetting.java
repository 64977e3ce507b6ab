package com.torlanix.data.model.brand;

/** A brand link of the shop's header: its text and where it goes. */
public class CustomizeBrandSetting {
    public String DisplayText;
    public String Url;
}
