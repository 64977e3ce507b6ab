package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

/** The shop's referee setting: whether login is required and the staff column is shown. */
public class LocationRefereeSetting {
    public enum ReturnCode { API0001, API0002, API0003 }

    @SerializedName("ReturnCode")
    private ReturnCode returnCode;
    private Setting Data;

    public ReturnCode getReturnCode() { return returnCode; }
    public Setting getData() { return Data; }

    public static class Setting {
        private boolean IsEmployeeColumnVisible;
        private boolean IsRequireLogin;

        public boolean isEmployeeColumnVisible() { return IsEmployeeColumnVisible; }
        public boolean isRequireLogin() { return IsRequireLogin; }
    }
}
