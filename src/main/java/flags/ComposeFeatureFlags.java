package flags;

import app.cms.AppConfig;

/** Whether a member is signed in, which turns on the member-only settings. */
public final class ComposeFeatureFlags {
    private ComposeFeatureFlags() {
    }

    public static boolean isEnabled() {
        return AppConfig.getMemberId() != 0;
    }

    public static boolean isLoggedIn() {
        return isEnabled();
    }
}
