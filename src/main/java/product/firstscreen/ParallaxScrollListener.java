/*
 * Makes the product image pager scroll slower than the list. On each scroll, the pager inside list
 * item 0 is moved by a third of that item's offset, in the opposite direction. The fragment given
 * to the constructor is not kept.
 */
package product.firstscreen;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.main.ViewIds;

public class ParallaxScrollListener implements ProductRecyclerView.ScrollCallback {
    public ParallaxScrollListener(ProductFirstScreenFragment fragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are ignored, because finding the item by position relies on
        // LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // For example, when item 0 is scrolled up so its top is at -90 px, the pager gets a
            // translation of 30 px. Once item 0 is no longer laid out, the lookup gives null and
            // the pager keeps its last translation.
            View itemView = linearManager.findViewByPosition(0);
            // first item has view
            if (itemView != null) {
                // Item 0 must contain this view. Otherwise the lookup gives null and the next line
                // throws.
                View pager = itemView.findViewById(ViewIds.viewholder_product_pager_pager);
                // use scroll distance to translate the product image of viewpager
                pager.setTranslationY(-itemView.getTop() / 3.0F);
            }
        }
    }
}
