/*
 * Extends ProductAdapter so that product detail view holders receive this adapter's pager, header
 * and tab callbacks when they are created. On a partial bind whose first payload is an Integer, it
 * switches the detail holder's pager to that page and reports the page as selected before the
 * normal bind runs.
 */
package product.firstscreen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductAdapter;

import productdetail.ProductDetailViewHolder;
import productpager.ProductPager;
import app.ui.adapter.ItemViewHolder;

import java.util.List;

public class ProductFirstScreenAdapter extends ProductAdapter {

    /**
     * The three callback fields are copied into each holder when it is created, so they must be
     * set before holders exist. Changing them later does not update holders already built.
     */
    public ProductDetailViewHolder.TabCallback headerListener;

    public ProductPager.Callback pagerListener;

    public ProductDetailViewHolder.FragmentCallback tabListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = delegate.onCreateViewHolder(parent, viewType);

        if (viewHolder instanceof ProductDetailViewHolder) {
            ProductDetailViewHolder productViewHolder = (ProductDetailViewHolder) viewHolder;
            productViewHolder.pagerListener = this.pagerListener;
            productViewHolder.headerListener = this.headerListener;
            // Cleared explicitly, so detail holders from this adapter never carry a shared
            // listener.
            productViewHolder.sharedListener = null;
            productViewHolder.tabListener = this.tabListener;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        ItemViewHolder productViewHolder = (ItemViewHolder) viewHolder;
        // With no payload this is a full bind handled entirely by the parent.
        if (list == null || list.isEmpty()) {
            super.onBindViewHolder(productViewHolder, i, list);
        } else {
            Object object = list.get(0);
            // Only the first payload is checked. For example, payload 1 on a detail holder moves
            // the pager to page 1 and calls onPageSelected(1).
            if (object instanceof Integer && productViewHolder instanceof ProductDetailViewHolder) {
                int pageType = (Integer) object;
                ProductDetailViewHolder detailViewHolder = (ProductDetailViewHolder) productViewHolder;
                detailViewHolder.binding.pager.setCurrentItem(pageType);
                // The holder's listener is called directly so that its page-selected handling runs
                // as part of this bind.
                detailViewHolder.pageChangeListener.onPageSelected(pageType);
            }
            // The parent still binds with the same payloads after the page switch.
            super.onBindViewHolder(productViewHolder, i, list);

        }
    }
}
