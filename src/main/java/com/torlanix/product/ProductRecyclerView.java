/*
 * Extends RecyclerView so that several listeners can follow scrolling. After the base class
 * handles a scroll step, onScrolled passes the view and that step's dx and dy to every entry in
 * scrollCallbacks, in the order the entries were added.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The product page's list; each scroll step is handed to the scroll callbacks. */
public class ProductRecyclerView extends RecyclerView {

    public interface ScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public final List<ScrollCallback> scrollCallbacks = new ArrayList<>();

    public ProductRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (ScrollCallback callback : scrollCallbacks) {
            callback.onScrolled(this, dx, dy);
        }
    }
}
