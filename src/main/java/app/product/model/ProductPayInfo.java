/*
 * Carries payment profile types and a payment message as one ProductInfoItem; either may be null,
 * and the list is kept by reference, not copied.
 */
package app.product.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.product.ProductInfoItem;

import java.util.ArrayList;

public class ProductPayInfo implements ProductInfoItem {
    @Nullable
    public ArrayList<PayProfileType> payProfileTypes;
    @Nullable
    public String payMessage;

    public ProductPayInfo(@Nullable ArrayList<PayProfileType> payProfileTypes, @Nullable String payMessage) {
        this.payProfileTypes = payProfileTypes;
        this.payMessage = payMessage;
    }
}
