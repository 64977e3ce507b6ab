package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that binds one item of any type. */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object element, int position);
}
