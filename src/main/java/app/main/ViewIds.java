package app.main;

import com.torlanix.R;

/** View ids under another name: R's values. */
public final class ViewIds {
    public static final int setting_item_checkbox = R.id.setting_item_checkbox;
    public static final int setting_item_divider_title = R.id.setting_item_divider_title;
    public static final int setting_item_email_lang_title = R.id.setting_item_email_lang_title;
    public static final int setting_item_imageview = R.id.setting_item_imageview;
    public static final int setting_item_summary_textview = R.id.setting_item_summary_textview;
    public static final int setting_item_title_textview = R.id.setting_item_title_textview;
}
