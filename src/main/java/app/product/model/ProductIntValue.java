/*
 * Wraps a plain int as a ProductInfoItem, stored unchecked.
 */
package app.product.model;

import com.torlanix.product.ProductInfoItem;

public class ProductIntValue implements ProductInfoItem {
    public int value;

    public ProductIntValue(int value) {
        this.value = value;
    }
}
