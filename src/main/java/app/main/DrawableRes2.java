package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableRes2 {
    public static final int ic_btn_sidebar_message = R.drawable.ic_btn_sidebar_message;
    public static final int sidebar_message_circle = R.drawable.sidebar_message_circle;
    public static final int shoplogo_brand = R.drawable.shoplogo_brand;
    public static final int shoplogo_default = R.drawable.shoplogo_default;
    public static final int bg_default = R.drawable.bg_default;
    public static final int ic_cms_nodata = R.drawable.ic_cms_nodata;

    private DrawableRes2() {
    }
}
