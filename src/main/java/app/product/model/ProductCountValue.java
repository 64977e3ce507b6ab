/*
 * Wraps one mutable int count so it can be used as a ProductInfoItem.
 */
package app.product.model;

import com.torlanix.product.ProductInfoItem;

public class ProductCountValue implements ProductInfoItem {
    public int value;

    public ProductCountValue(int value) {
        this.value = value;
    }
}
