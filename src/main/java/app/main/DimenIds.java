package app.main;

import com.torlanix.R;

/** Dimension ids under another name: R's values. */
public final class DimenIds {
    public static final int large_margin_top = R.dimen.large_margin_top;
}
