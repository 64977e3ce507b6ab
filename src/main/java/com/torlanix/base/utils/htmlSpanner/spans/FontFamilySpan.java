/*
 * Sets the family's typeface with the bold and italic flags on the paint for both measuring and
 * drawing. Doing both keeps measured widths equal to drawn text.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import fonts.FontFamily;

/** Draws text in a font family, bold and/or italic. */
public class FontFamilySpan extends TypefaceSpan {
    public final FontFamily fontFamily;
    public boolean bold;
    public boolean italic;

    public FontFamilySpan(FontFamily fontFamily) {
        super(fontFamily.name);
        this.fontFamily = fontFamily;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // The flags combine bitwise: bold only gives BOLD, both give BOLD | ITALIC, which equals
        // BOLD_ITALIC, and neither gives NORMAL.
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(fontFamily.typeface, style));
    }
}
