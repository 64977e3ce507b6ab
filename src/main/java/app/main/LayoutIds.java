package app.main;

/** Resource ids under the names the code reads them by. */
public final class LayoutIds {
    public static final int sidebar_card_badge_img_layout = R.layout.sidebar_card_badge_img_layout;
    public static final int sidebar_card_badge_layout = R.layout.sidebar_card_badge_layout;
    public static final int sidebar_icon_badge_img_layout = R.layout.sidebar_icon_badge_img_layout;
    public static final int actionbar_retail_store_service_type = R.layout.actionbar_retail_store_service_type;

    private LayoutIds() {
    }
}
