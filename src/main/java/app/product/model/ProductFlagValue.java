/*
 * Wraps one mutable boolean flag as a ProductInfoItem, stored as given.
 */
package app.product.model;

import com.torlanix.product.ProductInfoItem;

public class ProductFlagValue implements ProductInfoItem {
    public boolean value;

    public ProductFlagValue(boolean value) {
        this.value = value;
    }
}
