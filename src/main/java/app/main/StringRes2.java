package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int o2o_newlocation_header_left = R.string.o2o_newlocation_header_left;
    public static final int o2o_newlocation_footer_oversea = R.string.o2o_newlocation_footer_oversea;
}
