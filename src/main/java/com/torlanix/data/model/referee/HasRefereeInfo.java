package com.torlanix.data.model.referee;

/** The member's bound referee (recommending store and staff). */
public class HasRefereeInfo {
    private String Name;
    private String LocationName;
    private boolean HasRefereeMan;

    public String getName() { return Name; }
    public String getLocationName() { return LocationName; }
    public boolean isHasRefereeMan() { return HasRefereeMan; }
}
