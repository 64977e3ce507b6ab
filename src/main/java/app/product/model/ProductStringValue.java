/*
 * Wraps one string, marked non-null, as a ProductInfoItem; the constructor stores it unchanged.
 */
package app.product.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductInfoItem;

public class ProductStringValue implements ProductInfoItem {
    @NonNull
    public String value;

    public ProductStringValue(@NonNull String value) {
        this.value = value;
    }
}
