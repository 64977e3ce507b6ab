package product.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewHolder;

/** A row that needs its adapter; the adapter sets itself when the row is made. */
public abstract class AdapterAwareViewHolder extends BaseViewHolder {
    public RecyclerView.Adapter<?> adapter;

    public AdapterAwareViewHolder(View itemView) {
        super(itemView);
    }
}
