package app.main;

/** Resource ids under the names the code reads them by. */
public final class ColorRes {
    public static final int cms_color_black_40 = R.color.cms_color_black_40;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
