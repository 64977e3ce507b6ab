/*
 * Holds four notification switches plus the member's e-mail and language type. Each switch and the
 * language type can be read and set through its getter and setter pair. Email has only a getter,
 * so code holding this object can change the flags and language but not the address.
 */
package com.torlanix.data.model.notify;

/** The member's e-mail and SMS notification settings. */
public class EmailNotificationData {
    /**
     * Each switch is a primitive boolean, so one never set reads as false.
     */
    private boolean IsEnableEDM;
    private boolean IsEnablePriceReduction;
    private boolean IsEnableTelriNex;
    private boolean IsEnableEdmSMS;
    private String Email;
    private String LanguageType;

    public boolean getIsEnableEDM() { return IsEnableEDM; }
    public void setIsEnableEDM(boolean value) { IsEnableEDM = value; }
    public boolean getIsEnablePriceReduction() { return IsEnablePriceReduction; }
    public void setIsEnablePriceReduction(boolean value) { IsEnablePriceReduction = value; }
    public boolean getIsEnableTelriNex() { return IsEnableTelriNex; }
    public void setIsEnableTelriNex(boolean value) { IsEnableTelriNex = value; }
    public boolean getIsEnableEdmSMS() { return IsEnableEdmSMS; }
    public void setIsEnableEdmSMS(boolean value) { IsEnableEdmSMS = value; }
    public String getEmail() { return Email; }
    public String getLanguageType() { return LanguageType; }
    public void setLanguageType(String value) { LanguageType = value; }
}
