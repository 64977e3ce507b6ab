/*
 * Holder for placeholder rows: it looks up no child views and bind changes nothing on screen.
 */
package product.viewholder;

import android.view.View;

import item.PlaceholderItem;

import base.BaseViewHolder;

public class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The cast throws ClassCastException for any item that is not a PlaceholderItem.
        PlaceholderItem _item = (PlaceholderItem) item;
    }
}
