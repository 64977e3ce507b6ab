package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes {
    public static final int ok = R.string.ok;
}
