package app.common;

import android.graphics.Color;

/** The shop's own colours from its settings; 0 means not set (the theme's default is used). */
public final class ShopSession {
    public static int mainColor;
    public static int subColor;
    public static int titleColor = Color.WHITE;

    private ShopSession() {
    }

    public static int getMainColor() {
        return mainColor;
    }

    public static int getSubColor() {
        return subColor;
    }

    public static int getTitleColor() {
        return titleColor;
    }

    /** The colour the shop's screens start from: its main colour, or 0 for the theme's default. */
    public static int getDefaultColor() {
        return mainColor;
    }

    /** The shop the app is showing. */
    public static int getCurrentShopId() {
        return app.cms.AppConfig.getShopId();
    }
}
