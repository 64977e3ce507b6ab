/*
 * Gives two custom views' attribute arrays, and the indexes into them, from R.styleable.
 */
package app.main;

import com.torlanix.R;

/** Styleable ids under another name: R's values. */
public final class StyleableAttrs {
    /**
     * Array fields share R's array object rather than copying it; each index field is a position
     * within its view's array.
     */
    public static final int[] NyProductGapView = R.styleable.NyProductGapView;
    public static final int NyProductGapView_npgShowText = R.styleable.NyProductGapView_npgShowText;
    public static final int[] DotTextView = R.styleable.DotTextView;
    public static final int DotTextView_badge_color = R.styleable.DotTextView_badge_color;
    public static final int DotTextView_badge_isshow = R.styleable.DotTextView_badge_isshow;
    public static final int DotTextView_badge_text = R.styleable.DotTextView_badge_text;
    public static final int DotTextView_badge_textsize = R.styleable.DotTextView_badge_textsize;
}
