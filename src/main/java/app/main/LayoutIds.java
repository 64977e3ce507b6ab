package app.main;

/** Resource ids under the names the code reads them by. */
public final class LayoutIds {
    public static final int sidebar_card_badge_img_layout = R.layout.sidebar_card_badge_img_layout;
    public static final int sidebar_card_badge_layout = R.layout.sidebar_card_badge_layout;
    public static final int sidebar_icon_badge_img_layout = R.layout.sidebar_icon_badge_img_layout;
    public static final int actionbar_retail_store_service_type = R.layout.actionbar_retail_store_service_type;
    public static final int custom_ui_bottom_bar_icon = R.layout.custom_ui_bottom_bar_icon;
    public static final int custom_ui_search_bar_view = R.layout.custom_ui_search_bar_view;
    public static final int custom_ui_shop_logo_view = R.layout.custom_ui_shop_logo_view;
    public static final int custom_ui_side_bar_icon = R.layout.custom_ui_side_bar_icon;
    public static final int custom_ui_top_bar = R.layout.custom_ui_top_bar;
    public static final int custom_ui_top_bar_icon = R.layout.custom_ui_top_bar_icon;

    private LayoutIds() {
    }
}
