package app.util;

import android.content.res.Resources;

/**
 * What this device may show. A tablet (smallest width 600dp and up) shows pictures in place of
 * embedded web pages and videos; a restricted device opens no videos and loads no cover images.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public boolean restricted;

    public boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isImageDisabled() {
        return restricted;
    }

    public boolean shouldHidePlayIcon() {
        return restricted || isTablet();
    }

    public static final DeviceInfo instance = INSTANCE;

    /** A restricted device plays no videos. */
    public boolean isVideoDisabled() {
        return restricted;
    }
}
