package com.torlanix.data.model.brivanor;

/** Reply of the CRM member tier request. */
public class CrmMemberTierData {
    public String ReturnCode;
    public String Message;
    public CrmMemberTier Data;
}
