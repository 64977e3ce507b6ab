/*
 * Passes the spec of the tapped ProductSpecValue to fragment.selectSpec. The position is ignored.
 */
package product.firstscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import productspec.ProductSpecValue;
import v4.OnItemClickListener;

public class SpecSelectListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public SpecSelectListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        ProductSpecValue specValue = (ProductSpecValue) object;
        fragment.selectSpec(specValue.spec);
    }
}
