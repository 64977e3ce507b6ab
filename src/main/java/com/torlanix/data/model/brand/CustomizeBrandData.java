package com.torlanix.data.model.brand;

/** The brand shop's header links: the member's outer points and two custom link groups. */
public class CustomizeBrandData {
    public CustomizeBrandSetting OuterUserPoint;
    public CustomizeBrandSetting VipMemberCustomLinkGroup01;
    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}
