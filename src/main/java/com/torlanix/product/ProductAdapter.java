/*
 * A raw-typed RecyclerView adapter that forwards view creation, binding, view types and count to a
 * MultiTypeAdapter. Each holder is cast to ItemViewHolder when bound, and payload updates bind the
 * same way as full ones.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.ItemViewHolder;
import v4.MultiTypeAdapter;

/** The product page's row list: rows are made and bound by the delegate's registered types. */
@SuppressWarnings("rawtypes")
public class ProductAdapter extends RecyclerView.Adapter {
    public final MultiTypeAdapter<Object> delegate = new MultiTypeAdapter<>();

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        delegate.onBindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are dropped, so a partial update rebinds the whole row through the delegate.
        delegate.onBindViewHolder((ItemViewHolder) holder, position);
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
