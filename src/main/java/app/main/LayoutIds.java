package app.main;

/** Resource ids under the names the code reads them by. */
public final class LayoutIds {
    public static final int o2o_location_list = R.layout.o2o_location_list;
    public static final int o2o_newlocation_bottom_text = R.layout.o2o_newlocation_bottom_text;
    public static final int o2o_newstore_list_item = R.layout.o2o_newstore_list_item;
    public static final int product_card_component = R.layout.product_card_component;
    public static final int product_cart_qty_control = R.layout.product_cart_qty_control;
    public static final int reward_gift_detail_list_item = R.layout.reward_gift_detail_list_item;
    public static final int rewardpoint_list_item = R.layout.rewardpoint_list_item;
    public static final int small_list_product_card = R.layout.small_list_product_card;
    public static final int small_product_card = R.layout.small_product_card;
    public static final int smart_tag_view = R.layout.smart_tag_view;
    public static final int trace_product_card_item = R.layout.trace_product_card_item;
    public static final int trace_sale_page_list = R.layout.trace_sale_page_list;

    private LayoutIds() {
    }
}
