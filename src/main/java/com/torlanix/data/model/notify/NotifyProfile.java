package com.torlanix.data.model.notify;

/** One push-notification switch of the member's push profile. */
public class NotifyProfile {
    public String type;
    public boolean switchValue;
}
