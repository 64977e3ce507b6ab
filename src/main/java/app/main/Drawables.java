package app.main;

import com.torlanix.R;

/** Drawable ids under another name: R's values. */
public final class Drawables {
    public static final int logo_nav = R.drawable.logo_nav;
    public static final int shoplogo_brand = R.drawable.shoplogo_brand;
}
