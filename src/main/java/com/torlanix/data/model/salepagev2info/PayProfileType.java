package com.torlanix.data.model.salepagev2info;

/** A payment method a sale page accepts. */
public class PayProfileType {
    public String payProfileTypeDef;
    public ExtraInfo extraInfo;

    public static class ExtraInfo {
        public String customIconUrl;
        public String iconUrl;
    }
}
