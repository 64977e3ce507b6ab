package styling;

import fonts.FontFamily;

/** A CSS-like text style; an unset (null) part leaves the text as it is. */
public class Style {
    public enum FontStyle { NORMAL, ITALIC }

    public enum FontWeight { NORMAL, BOLD }

    public enum TextAlignment { LEFT, CENTER, RIGHT, JUSTIFY }

    public FontFamily fontFamily;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public Integer color;
    public Integer backgroundColor;
    /** Start and end colours of a text gradient. */
    public int[] gradient;
    public StyleValue fontSize;
    public TextAlignment textAlignment;
    public StyleValue textIndent;
    public StyleValue margin;
}
