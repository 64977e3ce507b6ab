/*
 * A three-tab strip that inflates its layout, keeps the left, middle and right text views in a
 * list at indexes 0, 1 and 2, and colors them from theme-resolved normal and selected colors.
 * Selection is driven from outside: callers clear every tab and then select one by index, while a
 * click only reports its index to the listener and changes no colors. The listener has to be the
 * second screen fragment's TabClickHandler, since clicks cast it to that type. selectedIndex
 * travels with saved view state, but neither selectTab nor clearSelection updates it.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import java.util.ArrayList;
import java.util.List;

import app.main.LayoutIds;
import app.main.ViewIds;
import theme.ThemeManager;
import theme.ThemeColorKey;
import app.core.AppContainer;
import app.res.OutlineColorRes;
import app.util.TextViewColorUtils;

public class ProductTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Null until setOnTabClickListener is called; clicks are ignored while it is null.
     */
    @Nullable
    public OnTabClickListener tabClickListener;
    public List<TextView> tabViews;
    /**
     * Field initializers run right after the superclass constructor, before the constructor body,
     * and read colors through the app-wide context held by AppContainer rather than this view's
     * context.
     */
    public int normalBackgroundColor = ThemeManager.getInstance().resolveBackgroundColor(AppContainer.getInstance().getContext().getColor(
            OutlineColorRes.bg_sellpage_tab));
    public int selectedBackgroundColor = ThemeManager.getInstance().resolveBackgroundColor(
            AppContainer.getInstance().getContext().getColor(
                    OutlineColorRes.bg_sellpage_tab_select));
    /**
     * Both text colors are resolved in the constructor; the selected one is the theme highlight
     * color computed from white.
     */
    public int normalTextColor;
    public int selectedTextColor;
    /**
     * Only written by state restore and only read by state save; restoring it reapplies no tab
     * colors.
     */
    public int selectedIndex;

    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ThemeManager themeManager = ThemeManager.getInstance();
        this.normalTextColor = themeManager.getColorByKey(
                ThemeColorKey.regularColor.name(), Color.WHITE, OutlineColorRes.cms_color_black_20_alpha_50);
        this.selectedTextColor = ThemeManager.getInstance().resolveHighlightColor(Color.WHITE);
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_product_tab, this, true);

        // List order fixes the tab indexes used by selectTab and onClick: left is 0, middle is 1,
        // right is 2.
        this.tabViews = new ArrayList<>(3);

        TextView leftButton = findViewById(ViewIds.layout_product_tab_left_tab_textview);
        TextView middleButton = findViewById(ViewIds.layout_product_tab_middle_tab_textview);
        TextView rightButton = findViewById(ViewIds.layout_product_tab_right_tab_textview);

        this.tabViews.add(leftButton);
        this.tabViews.add(middleButton);
        this.tabViews.add(rightButton);

        leftButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The same normal color is passed for both states. selectTab and clearSelection later call
        // setBackgroundColor, which replaces this state-based background with a plain color.
        TextViewColorUtils.setStateBackgroundColors(leftButton, this.normalBackgroundColor,
                this.normalBackgroundColor);
        TextViewColorUtils.setStateBackgroundColors(middleButton,
                this.normalBackgroundColor, this.normalBackgroundColor);
        TextViewColorUtils.setStateBackgroundColors(rightButton,
                this.normalBackgroundColor, this.normalBackgroundColor);
    }

    /**
     * Resets every tab to the normal colors and unselected state; call it before selectTab so only
     * one tab looks selected.
     */
    public final void clearSelection() {
        if (null == this.tabViews) {
            return;
        }

        for (TextView view : this.tabViews) {
            view.setSelected(false);
            view.setBackgroundColor(this.normalBackgroundColor);
            view.setTextColor(this.normalTextColor);
        }
    }

    public final void selectTab(int tabIndex) {
        // Intended indexes are 0 to 2. The method does not touch the other tabs, so several tabs
        // stay highlighted unless clearSelection runs first.
        if (null != this.tabViews && tabViews.size() >= tabIndex) {
            TextView selectedView = this.tabViews.get(tabIndex);
            selectedView.setBackgroundColor(this.selectedBackgroundColor);
            selectedView.setTextColor(this.selectedTextColor);
            selectedView.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (tabClickListener != null) {
            // Maps the clicked view id to its tab index: left 0, middle 1, right 2. Any other id
            // is ignored.
            int viewId = view.getId();

            if (viewId == ViewIds.layout_product_tab_left_tab_textview) {
                // OnTabClickListener declares no methods, so the listener is cast to the
                // fragment's TabClickHandler to reach onTabSelected. A listener of any other type
                // throws ClassCastException here.
                ProductSecondScreenFragment.TabClickHandler tabClickHandler = (ProductSecondScreenFragment.TabClickHandler) tabClickListener;
                tabClickHandler.onTabSelected(0);
            } else if (viewId == ViewIds.layout_product_tab_middle_tab_textview) {
                ProductSecondScreenFragment.TabClickHandler tabClickHandler = (ProductSecondScreenFragment.TabClickHandler) tabClickListener;
                tabClickHandler.onTabSelected(1);
            } else if (viewId == ViewIds.layout_product_tab_right_tab_textview) {
                ProductSecondScreenFragment.TabClickHandler tabClickHandler = (ProductSecondScreenFragment.TabClickHandler) tabClickListener;
                tabClickHandler.onTabSelected(2);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is expected to be this class's SavedState as built by onSaveInstanceState, and
        // the superclass part is restored before the index is read.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.selectedIndex = savedState.selectedIndex;
        // Only asks for a new layout pass; tab colors are not reapplied from the restored index.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped so the view hierarchy restores both parts together.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedIndex = this.selectedIndex;
        return savedState;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener)
    {
        this.tabClickListener = tabClickListener;
    }

    /**
     * An empty marker type; the real callback is onTabSelected on the fragment's TabClickHandler.
     */
    public interface OnTabClickListener {}

    /**
     * Writes the selected index after the superclass state. The Parcel constructor has to read the
     * fields in the same order writeToParcel writes them.
     */
    public static class SavedState extends View.BaseSavedState {

        /**
         * Android looks up this static CREATOR field to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        public int selectedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            this.selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectedIndex);
        }
    }
}
