package com.torlanix.module.coupon.ui.point

import android.content.Context
import android.view.ViewGroup
import app.dispatch.CallbackDispatcher
import com.torlanix.module.coupon.model.CouponData

/** The point-exchange coupons' rows; a tap on a row opens its coupon's page (the gift page for a gift coupon). */
class CouponPointExchangeListAdapter(val context: Context, private val coupons: List<CouponData>) {
    private val listener: OnCouponSelectedListener = CallbackDispatcher(this)

    /** [rows] holds a row per coupon, in order. */
    fun bind(rows: ViewGroup) = coupons.forEachIndexed { i, coupon ->
        rows.getChildAt(i).setOnClickListener { listener.onCouponSelected(coupon) }
    }

    interface OnCouponSelectedListener {
        fun onCouponSelected(coupon: CouponData)
    }
}
