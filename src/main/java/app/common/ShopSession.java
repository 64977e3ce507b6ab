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
}
