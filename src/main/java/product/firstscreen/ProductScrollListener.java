/*
 * Passes each vertical scroll delta to the fragment's productFragment. The horizontal delta is
 * dropped, and nothing happens while productFragment is null.
 */
package product.firstscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class ProductScrollListener implements ProductRecyclerView.ScrollCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductScrollListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (null != fragment.productFragment) {
            fragment.productFragment.onScrolled(dy);
        }
    }
}
