/*
 * A RecyclerView adapter that forwards every call to a MultiTypeAdapter. Row types, holders and
 * the item count all come from what is registered on delegate, so this class holds no rows of its
 * own.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemViewHolder;
import v4.MultiTypeAdapter;

/** A row list whose rows are made and bound by the delegate's registered types. */
public class DelegatingProductAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Public, and the only source of this adapter's view types, holders and count.
     */
    public final MultiTypeAdapter<Object> delegate = new MultiTypeAdapter<>();

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        delegate.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }
}
