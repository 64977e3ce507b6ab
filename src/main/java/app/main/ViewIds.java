package app.main;

/** Resource ids under the names the code reads them by. */
public final class ViewIds {
    public static final int barcode_bg = R.id.barcode_bg;
    public static final int barcode_group = R.id.barcode_group;
    public static final int brivanor_custom_consume = R.id.brivanor_custom_consume;
    public static final int card_code = R.id.card_code;
    public static final int card_container = R.id.card_container;
    public static final int card_info_area = R.id.card_info_area;
    public static final int card_title = R.id.card_title;
    public static final int content_frame = R.id.content_frame;
    public static final int custom_concume_relativelayout = R.id.custom_concume_relativelayout;
    public static final int default_card_icon = R.id.default_card_icon;
    public static final int default_card_text = R.id.default_card_text;
    public static final int delete = R.id.delete;
    public static final int icon_barcode = R.id.icon_barcode;
    public static final int member_card_layout = R.id.member_card_layout;
    public static final int member_custom_list_item_title = R.id.member_custom_list_item_title;
    public static final int member_custom_list_item_value = R.id.member_custom_list_item_value;
    public static final int member_small_card = R.id.member_small_card;
    public static final int open_card_msg = R.id.open_card_msg;
    public static final int point = R.id.point;
    public static final int point_group = R.id.point_group;
    public static final int point_title = R.id.point_title;
    public static final int point_transfer_arrow = R.id.point_transfer_arrow;
    public static final int point_transfer_btn = R.id.point_transfer_btn;
    public static final int point_transfer_layout = R.id.point_transfer_layout;
    public static final int point_transform_value = R.id.point_transform_value;
    public static final int stored_value = R.id.stored_value;
    public static final int stored_value_arrow = R.id.stored_value_arrow;
    public static final int stored_value_btn = R.id.stored_value_btn;
    public static final int stored_value_group = R.id.stored_value_group;
    public static final int stored_value_layout = R.id.stored_value_layout;
    public static final int stored_value_title = R.id.stored_value_title;
    public static final int title = R.id.title;
    public static final int update_date = R.id.update_date;
    public static final int value = R.id.value;
}
