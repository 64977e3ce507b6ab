package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.main.ViewIds;
import app.main.LayoutIds;

/**
 *
 * 顯示配送方式
 */
public class ProductDeliveryLayout extends LinearLayout {

    public Context mContext;
    public LinearLayout mPayTypeContainer;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflated into this view, so mPayTypeContainer is a child of it and can be found right away.
        LayoutInflater.from(context).inflate(LayoutIds.product_delivery_layout, this);
        mPayTypeContainer = (LinearLayout) findViewById(ViewIds.product_delivery_layout);
    }
}
