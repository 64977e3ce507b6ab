/*
 * Wraps one int index as a ProductInfoItem; no range is checked.
 */
package app.product.model;

import com.torlanix.product.ProductInfoItem;

public class ProductIndexValue implements ProductInfoItem {
    public int value;

    public ProductIndexValue(int value) {
        this.value = value;
    }
}
