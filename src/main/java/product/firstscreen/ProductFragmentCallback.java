/*
 * Passes the first-screen fragment in as a ProductDetailViewHolder.FragmentCallback. It overrides
 * no methods itself.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import productdetail.ProductDetailViewHolder;

public class ProductFragmentCallback implements ProductDetailViewHolder.FragmentCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

}
