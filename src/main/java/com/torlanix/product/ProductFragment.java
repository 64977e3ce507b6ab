/*
 * Hosts the product page's two child screens in one view, switches between them, and ties the back
 * button and the action bar alpha to which screen is showing. On the first creation it adds both
 * children and hides the second. After recreation it finds them again by tag. switchToSecondPage
 * turns on a back callback that returns to the first page. onScrolled adds up the scroll distance
 * to fade the host activity's action bar.
 */
package com.torlanix.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.util.DimensionUtils;

/**
 * The product page's two screens: the first (pictures, price, options) and the second (details),
 * one shown at a time. Scrolling the first fades the action bar in over its first 200dp.
 */
public class ProductFragment extends Fragment {
    public ProductFirstScreenFragment firstScreen;
    public ProductSecondScreenFragment secondScreen;
    /**
     * Total scroll of the first screen in pixels, kept at zero or above.
     */
    private int scrollY;
    /**
     * Starts disabled, so back leaves the page as usual until the second screen is shown.
     */
    private final OnBackPressedCallback backToFirst = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            switchToFirstPage();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the children itself, and adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            firstScreen = new ProductFirstScreenFragment();
            secondScreen = new ProductSecondScreenFragment();
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.product_first_screen, firstScreen, "first")
                    .add(ViewIds.product_second_screen, secondScreen, "second")
                    .hide(secondScreen)
                    .commitNow();
        } else {
            firstScreen = (ProductFirstScreenFragment) getChildFragmentManager().findFragmentByTag("first");
            secondScreen = (ProductSecondScreenFragment) getChildFragmentManager().findFragmentByTag("second");
        }
        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backToFirst);
    }

    public void switchToSecondPage() {
        getChildFragmentManager().beginTransaction().hide(firstScreen).show(secondScreen).commitNow();
        backToFirst.setEnabled(true);
        updateActionBar(1f);
    }

    public void switchToFirstPage() {
        getChildFragmentManager().beginTransaction().hide(secondScreen).show(firstScreen).commitNow();
        backToFirst.setEnabled(false);
        // Passing 0 reapplies the alpha for the scroll position kept from before.
        onScrolled(0);
    }

    public boolean isSecondPageShown() {
        return secondScreen != null && secondScreen.isVisible();
    }

    public void onScrolled(int dy) {
        scrollY = Math.max(0, scrollY + dy);
        float range = DimensionUtils.dpToPx(200f, getResources().getDisplayMetrics());
        // For example, 300px scrolled over a 600px range gives alpha 0.5, and anything past 600px
        // stays at 1.
        updateActionBar(Math.min(1f, scrollY / range));
    }

    private void updateActionBar(float ratio) {
        // When the host is not ProductPageActivity, no alpha is applied.
        if (getActivity() instanceof ProductPageActivity) {
            ((ProductPageActivity) getActivity()).actionBarHelper.updateScrollAlpha(ratio);
        }
    }
}
