/*
 * Shows a product web page in a WebView row, or a blur image instead on tablets. All touches on
 * the WebView go to a GestureDetector and are consumed, so the page never receives them; a
 * confirmed single tap becomes a click on the row's root view. WebView settings are fixed once in
 * the constructor, and bind only chooses which of the two views is visible, without reading the
 * item's content.
 */
package product.viewholder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.main.ViewIds;
import app.main.ViewSettings;

import com.torlanix.product.productplus.viewholders.ProductWebView;

import java.lang.ref.WeakReference;

import item.WebItem;

import app.util.DeviceInfo;

import base.BaseViewHolder;

public class ProductWebViewHolder extends BaseViewHolder {
    public GestureDetector gestureDetector;
    public ProductWebView webView;
    public ImageView blurImage;
    public ProductWebViewHolder(final View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0F);
        this.webView = itemView.findViewById(ViewIds.viewholder_product_webview);
        this.blurImage = itemView.findViewById(ViewIds.viewholder_product_blur_iv);

        this.gestureDetector = new GestureDetector(itemView.getContext(), new TapListener(itemView));

        // Returning true consumes every event, so the WebView neither scrolls nor handles taps
        // itself; the detector only observes the events.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false); // disable zoom
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Uses cached resources whenever present, even if expired, and goes to the network only on
        // a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient() {
            // The empty override ignores the page's requests to take focus.
            public void onRequestFocus(WebView view) { }
        });
        // Together with the next line, lays the page out at a wide viewport and zooms out so its
        // full width fits the view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Compatibility mode lets some insecure subresources, such as images, load inside a secure
        // page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        ViewSettings.apply(webView, false);
    }

    @Override
    public void bind(Object item, int position) {
        WebItem _item = (WebItem) item;
        // Tablets get the blur image with the WebView set to GONE so it takes no space; phones get
        // the reverse.
        if (DeviceInfo.INSTANCE.isTablet()) {
            blurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public static class TapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Held weakly so the listener does not keep the row view alive.
         */
        public WeakReference<View> viewRef;

        public TapListener(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // If the view has been collected the tap is dropped but still reported as handled.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().performClick();
            }
            return true;
        }
    }
}
