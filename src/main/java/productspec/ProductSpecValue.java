package productspec;

import com.torlanix.product.ProductInfoItem;

/** The spec row: the chosen spec (its property names joined with ":"), or null before a choice. */
public class ProductSpecValue implements ProductInfoItem {
    public final String spec;

    public ProductSpecValue(String spec) {
        this.spec = spec;
    }
}
