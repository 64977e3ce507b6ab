package web;

import android.content.Context;
import android.webkit.CookieManager;

import settings.AppSettings;

/** The app host's cookie, as the in-app web pages keep it. */
public final class CookieHelper {
    public static String cookie = "";

    private CookieHelper() {
    }

    public static String getCookie(Context context) {
        String value = CookieManager.getInstance().getCookie(AppSettings.getApiBaseUrl());
        return value == null ? "" : value;
    }
}
