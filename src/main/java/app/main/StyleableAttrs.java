package app.main;

/** Resource ids under the names the code reads them by. */
public final class StyleableAttrs {
    public static final int[] DotTextView = R.styleable.DotTextView;
    public static final int DotTextView_badge_color = R.styleable.DotTextView_badge_color;
    public static final int DotTextView_badge_isshow = R.styleable.DotTextView_badge_isshow;
    public static final int DotTextView_badge_text = R.styleable.DotTextView_badge_text;
    public static final int DotTextView_badge_textsize = R.styleable.DotTextView_badge_textsize;

    private StyleableAttrs() {
    }
}
