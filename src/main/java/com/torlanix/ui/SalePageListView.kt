/*
 * A vertical list of tappable text rows rebuilt from scratch on each setSalePages call. Each row
 * shows the title and price and opens that sale page's route on the given activity.
 */
package com.torlanix.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.salepage.SalePageShort
import coupon.CouponDialogFactory
import salepage.SalePageRoute

/** Sale pages one under another (title and price); a tap opens the sale page. */
class SalePageListView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun setSalePages(activity: FragmentActivity, pages: List<SalePageShort>) {
        removeAllViews()
        pages.forEach { page ->
            addView(TextView(context).apply {
                // For example, the title Tea with price 120 reads "Tea  $120"; the second dollar
                // sign is the interpolation.
                text = "${page.Title}  $${page.Price}"
                setPadding(24, 16, 24, 16)
                setOnClickListener { SalePageRoute.create(CouponDialogFactory, page.SalePageId).navigate(activity, null) }
            })
        }
    }
}
