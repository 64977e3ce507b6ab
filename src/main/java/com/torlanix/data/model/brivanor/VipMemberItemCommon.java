package com.torlanix.data.model.brivanor;

/** One field of the member's profile: its column name and value. */
public class VipMemberItemCommon {
    public enum TYPE { CELLPHONE, COUNTRY_CODE, COUNTRY_PROFILE_ID }

    public String columnName;
    public String value;

    public String getColumnName() { return columnName; }
    public String getValue() { return value; }
}
