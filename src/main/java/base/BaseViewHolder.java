package base;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

/** A list row of the product and reward lists. */
public abstract class BaseViewHolder extends ItemViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
