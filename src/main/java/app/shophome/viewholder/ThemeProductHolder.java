package app.shophome.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import app.shophome.ItemClickListener;

/** A theme product, three to a row (type 1006). */
public class ThemeProductHolder extends ThemeAdHolder {
    public ThemeProductHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
    }
}
