package app.shophome.viewholder;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.shophome.ItemClickListener;

/** A hotspot ad picture, two to a row (type 1007). */
public class ImageLinkViewHolder extends ImageViewHolder {
    public ImageLinkViewHolder(ImageView view, @Nullable ItemClickListener listener) {
        super(view, listener);
    }
}
