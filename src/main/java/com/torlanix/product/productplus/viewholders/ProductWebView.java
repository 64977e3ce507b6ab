/*
 * A WebView subclass whose overrides only delegate to the superclass, so it behaves like a plain
 * WebView. The zoom overrides return the platform's flag telling whether the zoom level actually
 * changed.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductWebView extends WebView {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean zoomIn() {
        boolean result = super.zoomIn();

        return result;
    }

    @Override
    public boolean zoomOut() {
        boolean result = super.zoomOut();

        return result;
    }
}
