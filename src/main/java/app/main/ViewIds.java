package app.main;

/** Resource ids under the names the code reads them by. */
public final class ViewIds {
    public static final int o2o_location_empty = R.id.o2o_location_empty;
    public static final int o2o_location_header_title = R.id.o2o_location_header_title;
    public static final int o2o_location_list = R.id.o2o_location_list;
    public static final int o2o_location_progress = R.id.o2o_location_progress;
    public static final int o2o_location_select = R.id.o2o_location_select;
    public static final int o2o_store_address = R.id.o2o_store_address;
    public static final int o2o_store_distance = R.id.o2o_store_distance;
    public static final int o2o_store_name = R.id.o2o_store_name;
    public static final int o2o_store_phone = R.id.o2o_store_phone;
    public static final int product_card_add_to_shopping_cart = R.id.product_card_add_to_shopping_cart;
    public static final int product_card_brand_name = R.id.product_card_brand_name;
    public static final int product_card_fav_bg = R.id.product_card_fav_bg;
    public static final int product_card_fav_button = R.id.product_card_fav_button;
    public static final int product_card_not_started_label = R.id.product_card_not_started_label;
    public static final int product_card_price = R.id.product_card_price;
    public static final int product_card_product_img = R.id.product_card_product_img;
    public static final int product_card_qty_control = R.id.product_card_qty_control;
    public static final int product_card_sku_info = R.id.product_card_sku_info;
    public static final int product_card_sold_out_label = R.id.product_card_sold_out_label;
    public static final int product_card_suggest_price = R.id.product_card_suggest_price;
    public static final int product_card_title = R.id.product_card_title;
    public static final int product_cart_qty_minus = R.id.product_cart_qty_minus;
    public static final int product_cart_qty_plus = R.id.product_cart_qty_plus;
    public static final int product_cart_qty_text = R.id.product_cart_qty_text;
    public static final int reward_activity_date = R.id.reward_activity_date;
    public static final int reward_activity_giftdate = R.id.reward_activity_giftdate;
    public static final int reward_activity_name = R.id.reward_activity_name;
    public static final int reward_can_exchange_text = R.id.reward_can_exchange_text;
    public static final int reward_exchange_text = R.id.reward_exchange_text;
    public static final int reward_list_item_disable_mask = R.id.reward_list_item_disable_mask;
    public static final int reward_list_item_pic = R.id.reward_list_item_pic;
    public static final int reward_name_item_title = R.id.reward_name_item_title;
    public static final int rewardpoint_img = R.id.rewardpoint_img;
    public static final int smart_looking_tag_list = R.id.smart_looking_tag_list;
    public static final int smart_tag_list = R.id.smart_tag_list;
    public static final int smart_tag_list_multi_line = R.id.smart_tag_list_multi_line;
    public static final int smart_tag_scroll_view = R.id.smart_tag_scroll_view;
    public static final int smart_tag_u_r_looking = R.id.smart_tag_u_r_looking;
    public static final int trace_empty = R.id.trace_empty;
    public static final int trace_list = R.id.trace_list;
    public static final int trace_loading = R.id.trace_loading;
    public static final int trace_progress = R.id.trace_progress;
    public static final int viewholder_product_dotted_textview = R.id.viewholder_product_dotted_textview;

    private ViewIds() {
    }
}
