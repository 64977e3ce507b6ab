package uiutils;

import androidx.core.graphics.ColorUtils;

/** Colour steps between two colours and alpha from a 0..1 ratio. */
public final class ColorBlendUtils {
    private ColorBlendUtils() {
    }

    public static int blend(float ratio, int startColor, int endColor) {
        return ColorUtils.blendARGB(startColor, endColor, Math.max(0f, Math.min(1f, ratio)));
    }

    public static int withAlpha(float ratio, int color) {
        return ColorUtils.setAlphaComponent(color, (int) (Math.max(0f, Math.min(1f, ratio)) * 255));
    }
}
