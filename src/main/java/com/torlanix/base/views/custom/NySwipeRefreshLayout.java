/*
 * Adds nothing to SwipeRefreshLayout. The two constructors cover creation from code and inflation
 * from layout XML, which passes the attribute set.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's pull-to-refresh layout. */
public class NySwipeRefreshLayout extends SwipeRefreshLayout {
    public NySwipeRefreshLayout(Context context) {
        super(context);
    }

    public NySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
