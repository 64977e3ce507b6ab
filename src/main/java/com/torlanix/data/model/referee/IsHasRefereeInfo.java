/*
 * Read-only reply of the referee check: return code and bound referee, with no setters.
 */
package com.torlanix.data.model.referee;

/** Reply of the has-referee request. */
public class IsHasRefereeInfo {
    private String ReturnCode;
    private HasRefereeInfo Data;

    public String getReturnCode() { return ReturnCode; }
    public HasRefereeInfo getData() { return Data; }
}
