/*
 * Wraps one mutable boolean as a ProductInfoItem, stored as given.
 */
package app.product.model;

import com.torlanix.product.ProductInfoItem;

public class ProductToggleValue implements ProductInfoItem {
    public boolean value;

    public ProductToggleValue(boolean value) {
        this.value = value;
    }
}
