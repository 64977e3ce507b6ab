package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes {
    public static final int gift_total_price = R.string.gift_total_price;
}
