package app.res;

import com.torlanix.R;

/** Colour ids under another name: R's values. */
public final class OutlineColorRes {
    public static final int bg_common_pullrefresh = R.color.bg_common_pullrefresh;
    public static final int outline_point_finished = R.color.outline_point_finished;
}
