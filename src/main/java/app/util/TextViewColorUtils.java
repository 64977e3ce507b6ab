/*
 * Gives drawables and TextViews two colours: one for the default state and one for pressed or
 * selected. Drawables are mutated before tinting, so the change does not reach other drawables
 * that share the same constant state.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables and gives views colours for their normal and pressed/selected states. */
public final class TextViewColorUtils {
    private TextViewColorUtils() {
    }

    /**
     * Order matters because the first matching state set wins, so pressed and selected come before
     * the empty catch-all set.
     */
    private static ColorStateList states(int normal, int selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{selected, selected, normal});
    }

    public static Drawable tintDrawable(Drawable drawable, int normal, int selected) {
        if (drawable == null) {
            // A null drawable gives null.
            return null;
        }
        // Use the returned drawable, because the wrapped one may be a different object from the
        // input.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, states(normal, selected));
        return wrapped;
    }

    public static void tint(Drawable drawable, int normal, int selected) {
        if (drawable != null) {
            // Tints in place with the platform's setTintList, with no wrapping.
            drawable.mutate().setTintList(states(normal, selected));
        }
    }

    public static void setStateBackgroundColors(TextView view, int normal, int selected) {
        StateListDrawable background = new StateListDrawable();
        // Entries follow the same order as in states, so the normal colour only shows when neither
        // pressed nor selected applies.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(selected));
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selected));
        background.addState(new int[]{}, new ColorDrawable(normal));
        view.setBackground(background);
    }

    /** Gives a text and its drawables one colour. */
    public static void setColor(TextView view, int color) {
        view.setTextColor(color);
        // The array holds left, top, right and bottom drawables; the slots that are absent are
        // null and skipped.
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setTint(color);
            }
        }
    }
}
