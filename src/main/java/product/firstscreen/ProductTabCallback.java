/*
 * Passes the first-screen fragment in as a ProductDetailViewHolder.TabCallback. It overrides no
 * methods itself.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import productdetail.ProductDetailViewHolder;

public class ProductTabCallback implements ProductDetailViewHolder.TabCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductTabCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

}
