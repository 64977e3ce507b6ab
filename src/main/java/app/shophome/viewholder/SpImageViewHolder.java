/*
 * Binds and takes taps exactly as ImageViewHolder does; it adds nothing.
 */
package app.shophome.viewholder;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.shophome.ItemClickListener;

/** The shop's signboard picture (type 1003). */
public class SpImageViewHolder extends ImageViewHolder {
    public SpImageViewHolder(ImageView view, @Nullable ItemClickListener listener) {
        super(view, listener);
    }
}
