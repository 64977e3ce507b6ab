/*
 * Lists the home page slot kinds; each constant's name() and ordinal follow the spelling and order
 * written here.
 */
package mobilehome;

/** The home page's slot types. */
public enum MobileHomeSpType {
    SpBanner, SpThemeAAd, SpThemeBAd, SpThemeCAd, SpThemeDAd, SpThemeAPd, SpThemeBPd, SpThemeCPd, SpThemeDPd,
    SpHotSpotAAd, SpHotSpotBAd, SpHotSpotEAd, SpHotSpotFAd, SpHotSpotAText, SpHotSpotBText, SpHotSpotEText,
    SpHotSpotFText, SpBlogOfficial, SpRcmdCatOfficial
}
