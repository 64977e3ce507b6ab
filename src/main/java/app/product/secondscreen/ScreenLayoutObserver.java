/*
 * Lifecycle observer tied to one second-screen fragment that reserves room at the bottom of the
 * fragment's content view when told to.
 */
package app.product.secondscreen;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.util.DimensionUtils;

/**
 * Gives the fragment's content view a 68dp bottom margin once the observed value is true.
 */
public class ScreenLayoutObserver implements Observer {

    public final ProductSecondScreenFragment fragment;

    public ScreenLayoutObserver(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object isVisible) {
        // The value is unboxed, so a null emission throws; false leaves any margin set earlier in
        // place. The margin is converted with the fragment's current display metrics, and the cast
        // requires the content view to sit in a RelativeLayout.
        if ((Boolean)isVisible) {
            int toolBarHeightInPixels = (int) DimensionUtils.dpToPx(68f, fragment.getResources().getDisplayMetrics());
            ((RelativeLayout.LayoutParams)fragment.contentView.getLayoutParams()).bottomMargin = toolBarHeightInPixels;
        }
    }
}
