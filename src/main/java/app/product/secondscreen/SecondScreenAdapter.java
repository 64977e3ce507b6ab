/*
 * Product adapter that lets a delegate build and hold its items, then gives each new holder what
 * it needs from here: HTML for web holders, a back-reference for adapter-aware holders, and
 * ViewModel and lifecycle owners for lifecycle-aware ones. Attach and detach events are forwarded
 * so lifecycle-aware holders can start and stop with their visibility.
 */
package app.product.secondscreen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.product.DelegatingProductAdapter;

import java.util.Objects;

import product.viewholder.AdapterAwareViewHolder;
import product.viewholder.LifecycleAwareViewHolder;
import product.viewholder.ProductWebViewHolder;

import app.ui.adapter.ItemViewHolder;

public class SecondScreenAdapter extends DelegatingProductAdapter {
    @Nullable
    public String htmlContent;

    @Nullable
    public ViewModelStoreOwner viewModelStoreOwner;
    @Nullable
    public LifecycleOwner lifecycleOwner;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Fails fast with NullPointerException when no delegate is set; rows are read from
        // delegate.items by position.
        Objects.requireNonNull(delegate);
        try {
            holder.bind(delegate.items.get(position), position);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delegate chooses the holder class for each view type; this adapter only decorates
        // the result.
        ItemViewHolder productViewHolder = delegate.onCreateViewHolder(parent, viewType);

        // Hand each holder type the state it needs from this adapter.
        if (productViewHolder instanceof ProductWebViewHolder) {
            ProductWebViewHolder webViewHolder = (ProductWebViewHolder) productViewHolder;
            // HTML is loaded once when the holder is created, with no base URL; changing
            // htmlContent later does not reload holders that already exist.
            if (htmlContent != null) {
                webViewHolder.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            }
        }

        if (productViewHolder instanceof AdapterAwareViewHolder) {
            AdapterAwareViewHolder holder = (AdapterAwareViewHolder) productViewHolder;
            // The holder keeps this adapter rather than the delegate.
            holder.adapter = this;
        }

        if (productViewHolder instanceof LifecycleAwareViewHolder) {
            LifecycleAwareViewHolder holder = (LifecycleAwareViewHolder) productViewHolder;
            // The owners are passed as they are at creation time and may be null if not yet set.
            holder.setViewModelStoreOwner(viewModelStoreOwner);
            holder.setLifecycleOwner(lifecycleOwner);
        }

        return productViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        // Runs the base behaviour first, then notifies lifecycle-aware holders; detach mirrors the
        // same order.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LifecycleAwareViewHolder) {
            ((LifecycleAwareViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LifecycleAwareViewHolder) {
            ((LifecycleAwareViewHolder) holder).onDetached();
        }
    }


}
