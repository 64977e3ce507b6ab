package app.main;

/** Resource ids under the names the code reads them by. */
public final class StringRes {
    public static final int sidebar_currency = R.string.sidebar_currency;
    public static final int sidebar_item_category_all = R.string.sidebar_item_category_all;
    public static final int sidebar_language = R.string.sidebar_language;

    private StringRes() {
    }
}
