/*
 * Exposes a read-only return code of enum type, either API0001 or API0002.
 */
package com.torlanix.data.model.brivanor;

public class SendVerifyCodeByVoice {
    public enum ReturnCode { API0001, API0002 }

    private ReturnCode returnCode;

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
