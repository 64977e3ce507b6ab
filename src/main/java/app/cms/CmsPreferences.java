/*
 * Reads CMS feature flags from a private SharedPreferences file and exposes them as boolean
 * checks, with a lazily created shared instance. The enabled and colour flags are read once and
 * kept in nullable Boolean caches, so later changes to the stored values go unseen until those
 * caches are set back to null. The two toggle flags are read on every call. Colour is reported on
 * only when CMS is also enabled.
 */
package app.cms;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

/**
 * Preferences for CMS feature.
 */
public class CmsPreferences {

    public SharedPreferences preferences;
    /**
     * Fallback for the CMS-enabled key when no value has been stored for it.
     */
    public Boolean defaultCmsEnabled;
    @VisibleForTesting
    public Boolean cmsEnabledCache = null;
    @VisibleForTesting
    public Boolean cmsColorCache = null;
    public static CmsPreferences instance;

    public static CmsPreferences getInstance() {
        if (instance == null) {
            synchronized (CmsPreferences.class) {
                if (instance == null) {
                    instance = new CmsPreferences();
                }
            }
        }
        return instance;
    }

    public CmsPreferences(Context context, boolean defaultCmsEnabled) {
        this.preferences = context.getSharedPreferences(CmsPreference.CMS_PREFERENCE,
                Context.MODE_PRIVATE);
        this.defaultCmsEnabled = defaultCmsEnabled;
    }

    public CmsPreferences() {
    }

    public boolean isCmsColorEnabled() {
        if(cmsColorCache == null) {
            // The colour key defaults to true, yet the result still depends on isCmsEnabled: with
            // neither key stored and defaultCmsEnabled false, this returns true && false, which is
            // false.
            cmsColorCache = preferences.getBoolean(CmsPreference.CMS_HAS_CMS_COLOR, true);
            return cmsColorCache && isCmsEnabled();
        }
        return cmsColorCache && isCmsEnabled();
    }

    public boolean isCmsEnabled() {
        if(cmsEnabledCache == null) {
            cmsEnabledCache = preferences.getBoolean(CmsPreference.CMS_ENABLE_CMS, defaultCmsEnabled);
            return cmsEnabledCache;
        }
        return cmsEnabledCache;
    }

    public Boolean isPayBuyToggleOn() {
        return preferences.getBoolean(CmsPreference.CMS_ENABLE_PAY_BUY_TOGGLE, false);
    }

    public Boolean isStaffBoardVideoToggleOn() {
        return preferences.getBoolean(CmsPreference.CMS_ENABLE_STAFF_BOARD_VIDEO_TOGGLE, true);
    }

    public static class CmsPreference {
        public static final String CMS_PREFERENCE = "com.torlanix.cms.preference";
        public static final String CMS_HAS_CMS_COLOR = "com.torlanix.cms.hasCmsColor";
        public static final String CMS_ENABLE_CMS = "com.torlanix.shopapp.cms.hascms";
        public static final String CMS_ENABLE_PAY_BUY_TOGGLE = "com.torlanix.cms.preference.poayPayBuyToggle";
        public static final String CMS_ENABLE_STAFF_BOARD_VIDEO_TOGGLE = "com.torlanix.cms.preference.staffBoardVideoToggle";
    }

}
