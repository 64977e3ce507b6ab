package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int member_card_manager_unbind_popup_confirm_text = R.string.member_card_manager_unbind_popup_confirm_text;
    public static final int member_card_manager_unbind_popup_title = R.string.member_card_manager_unbind_popup_title;
    public static final int member_card_point_value = R.string.member_card_point_value;
}
