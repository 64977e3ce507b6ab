package strings;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class DialogStrings {
    public static final int scheme_shoppingcart = R.string.scheme_shoppingcart;
    public static final int dialog_error_title = R.string.dialog_error_title;
}
