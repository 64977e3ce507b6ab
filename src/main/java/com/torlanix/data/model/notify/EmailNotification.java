/*
 * Read-only view of the settings reply, holding return code, message and settings data, with
 * getters and no setters.
 */
package com.torlanix.data.model.notify;

/** Reply of the e-mail notification settings request. */
public class EmailNotification {
    private String ReturnCode;
    private String Message;
    private EmailNotificationData Data;

    public String getReturnCode() { return ReturnCode; }
    public String getMessagae() { return Message; }
    public EmailNotificationData getData() { return Data; }
}
