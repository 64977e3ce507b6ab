package com.torlanix.data.model.salepagev2info;

/** A sale page as the backend answers it, with the answer's return code. */
public class SalePageV2InfoResponse extends SalePageV2Info {
    public String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
