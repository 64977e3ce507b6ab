/*
 * Paints covered text with a horizontal two-colour gradient from the style when colours are
 * allowed; otherwise the paint is left unchanged.
 */
package spans;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import styling.Style;

/** Paints text with the style's gradient (start to end colour across the text size); plain without colours. */
public class GradientSpan extends CharacterStyle implements UpdateAppearance {
    public final Style style;
    public final int start;
    public final int end;
    public final boolean useColors;

    public GradientSpan(Style style, int start, int end, boolean useColors) {
        this.style = style;
        this.start = start;
        this.end = end;
        this.useColors = useColors;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A null array or one with fewer than two colours leaves the paint alone; colours past the
        // second are ignored.
        if (useColors && style.gradient != null && style.gradient.length >= 2) {
            // Width is estimated as text size times character count: 20px over 5 characters spans
            // 0 to 100px, and CLAMP holds the end colour beyond.
            tp.setShader(new LinearGradient(0, 0, tp.getTextSize() * (end - start), 0,
                    style.gradient[0], style.gradient[1], Shader.TileMode.CLAMP));
        }
    }
}
