package app.main;

/** Resource ids under the names the code reads them by. */
public final class ColorRes {
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static final int default_main_theme_color = R.color.default_main_theme_color;

    private ColorRes() {
    }
}
