package fonts;

import android.graphics.Typeface;

/** A named font with its typeface. */
public class FontFamily {
    public final String name;
    public final Typeface typeface;

    public FontFamily(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
