/*
 * Keeps a row of an unmatched type in the list: it adds no binding and no click handler, so a tap
 * on it reaches no listener.
 */
package app.shophome.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import app.shophome.BaseHomeAdapter;
import app.shophome.ItemClickListener;
import homeitem.HomeItem;

/** A row of an unknown type: shows nothing. */
public class PlaceholderViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public PlaceholderViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
    }
}
