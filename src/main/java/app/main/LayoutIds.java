package app.main;

/** Resource ids under the names the code reads them by. */
public final class LayoutIds {
    public static final int brivanor_custom_item = R.layout.brivanor_custom_item;
    public static final int brivanor_custom_recyclerview_footer = R.layout.brivanor_custom_recyclerview_footer;
    public static final int member_custom_info_view = R.layout.member_custom_info_view;
    public static final int member_custom_list_item = R.layout.member_custom_list_item;
    public static final int open_card_gift_dialog = R.layout.open_card_gift_dialog;
}
