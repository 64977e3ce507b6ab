/*
 * Turns a home-screen slot key into an analytics label string, read from app resources through the
 * shared context holder. Keys are a prefix, an underscore and a MobileHomeSpType constant name.
 * getSpLabel returns one broad label per slot family and falls back to an empty-slot label for
 * unknown input. getOldSpLabel returns a label for each slot and requires the key to name a
 * constant. Both methods are static and keep no state.
 */
package analytics;

import app.main.AppContextHolder;
import app.main.StringRes;

import mobilehome.MobileHomeSpType;

public class AnalyticsLabels {

    /**
     * Checks the key for exact, case-sensitive equality with "MobileHome_" plus each constant
     * name, so only that prefix matches. The literal is the receiver of equals, so a null key
     * falls through every branch instead of throwing.
     */
    public static String getSpLabel(String sayCheese) {
        String label;
        if (("MobileHome_" + MobileHomeSpType.SpBanner.name()).equals(sayCheese)) {
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_banner);
        } else if (("MobileHome_" + MobileHomeSpType.SpThemeAAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeBAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeCAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeDAd.name()).equals(sayCheese)) {
            // All four theme ad variants share one label, so "MobileHome_SpThemeCAd" and
            // "MobileHome_SpThemeAAd" both yield ga_label_sp_theme_ad.
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_theme_ad);
        } else if (("MobileHome_" + MobileHomeSpType.SpThemeAPd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeBPd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeCPd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpThemeDPd.name()).equals(sayCheese)) {
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_theme_pd);
        } else if (("MobileHome_" + MobileHomeSpType.SpHotSpotAAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotBAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotEAd.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotFAd.name()).equals(sayCheese)) {
            // The hotspot variants here are A, B, E and F, the same four that getOldSpLabel
            // handles.
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_hotspot_ad);
        } else if (("MobileHome_" + MobileHomeSpType.SpHotSpotAText.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotBText.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotEText.name()).equals(sayCheese)
                || ("MobileHome_" + MobileHomeSpType.SpHotSpotFText.name()).equals(sayCheese)) {
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_hotspot_text);
        } else if (("MobileHome_" + MobileHomeSpType.SpBlogOfficial.name()).equals(sayCheese)) {
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_blog_official);
        } else if (("MobileHome_" + MobileHomeSpType.SpRcmdCatOfficial.name()).equals(sayCheese)) {
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_rcmd_cat_official);
        } else {
            // Reached for null, for any other prefix and for any constant not tested above, so
            // callers get the empty-slot label instead of an error.
            label = AppContextHolder.getContext().getString(StringRes.ga_label_sp_empty);
        }
        return label;
    }

    /**
     * Drops everything up to and including the first underscore and resolves the rest with
     * valueOf. Any prefix is accepted, but the remainder must match a constant name exactly:
     * "MobileHome_SpHotSpotEAd" gives "SpHotSpotEAd" and the fa_old_hotspot_c_ad string.
     */
    public static String getOldSpLabel(String sayCheese) {
        String label = "";
        // With no underscore, indexOf returns -1 and the whole key is used. An unmatched name
        // makes valueOf throw IllegalArgumentException and a null key throws NullPointerException;
        // neither is caught here.
        final MobileHomeSpType spType = MobileHomeSpType.valueOf(
                sayCheese.substring(sayCheese.indexOf("_") + 1)
        );
        switch (spType) {
            case SpBanner:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_banner);
                break;
            case SpThemeAAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_a_ad);
                break;
            case SpThemeBAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_b_ad);
                break;
            case SpThemeCAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_c_ad);
                break;
            case SpThemeDAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_d_ad);
                break;
            case SpThemeAPd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_a_pd);
                break;
            case SpThemeBPd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_b_pd);
                break;
            case SpThemeCPd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_c_pd);
                break;
            case SpThemeDPd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_sp_theme_d_pd);
                break;
            case SpHotSpotAAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_a_ad);
                break;
            case SpHotSpotBAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_b_ad);
                break;
            // The E and F hotspot slots map to the c and d resources in this labelling.
            case SpHotSpotEAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_c_ad);
                break;
            case SpHotSpotFAd:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_d_ad);
                break;
            case SpHotSpotAText:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_a_text);
                break;
            case SpHotSpotBText:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_b_text);
                break;
            case SpHotSpotEText:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_c_text);
                break;
            case SpHotSpotFText:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_hotspot_d_text);
                break;
            case SpBlogOfficial:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_blog_official);
                break;
            case SpRcmdCatOfficial:
                label = AppContextHolder.getContext().getString(StringRes.fa_old_rcmd_official);
                break;
        }
        // A constant with no case above returns the initial empty string.
        return label;
    }
}
