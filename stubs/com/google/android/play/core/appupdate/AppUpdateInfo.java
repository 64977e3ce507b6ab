package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's update info. Availability: 1 no update, 2 update available, 3 an update in
 * progress; update types: 0 flexible, 1 immediate.
 */
public class AppUpdateInfo {
    private final int availability;
    private final boolean[] allowedTypes;

    public AppUpdateInfo(int availability, boolean flexibleAllowed, boolean immediateAllowed) {
        this.availability = availability;
        this.allowedTypes = new boolean[]{flexibleAllowed, immediateAllowed};
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int type) {
        return type >= 0 && type < allowedTypes.length && allowedTypes[type];
    }
}
