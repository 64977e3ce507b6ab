package com.torlanix.module.coupon.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A coupon list row; [clickCallback] runs when the row's action is taken. */
class CouponListViewHolder(itemView: View, @JvmField val clickCallback: ClickCallback) : RecyclerView.ViewHolder(itemView) {
    fun interface ClickCallback {
        fun onClick()
    }
}
