package app.main;

import com.torlanix.R;

/** Styleable ids under another name: R's values. */
public final class StyleableAttrs {
    public static final int[] NyProductGapView = R.styleable.NyProductGapView;
    public static final int NyProductGapView_npgShowText = R.styleable.NyProductGapView_npgShowText;
}
