package com.torlanix.data.model.notify;

/** Reply of the e-mail notification settings update. */
public class UpdateEmailNotification {
    private String ReturnCode;
    private String Message;

    public String getReturnCode() { return ReturnCode; }
    public String getMessagae() { return Message; }
}
