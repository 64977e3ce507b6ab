package com.torlanix.product;

import com.squareup.picasso.Callback;

/** Lays the delivery row's pay type icons out again once a downloaded icon arrives. */
public class PayTypeIconLoadListener implements Callback {
    public final ProductDeliveryLayout layout;

    public PayTypeIconLoadListener(ProductDeliveryLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        layout.mPayTypeContainer.requestLayout();
    }

    @Override
    public void onError(Exception e) {
    }
}
