/*
 * Passes the first-screen fragment in as a ProductPager.Callback. It overrides no methods itself.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import productpager.ProductPager;

public class ProductPagerCallback implements ProductPager.Callback {
    public final ProductFirstScreenFragment fragment;

    public ProductPagerCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

}
