package base;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class BaseStringRes {
    public static final int dialog_error_title = R.string.dialog_error_title;
}
