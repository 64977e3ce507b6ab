package com.torlanix.module.coupon.ui.point

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackDispatcher
import com.torlanix.module.coupon.model.CouponData

/** The point-exchange coupons; a tap opens the coupon's page (the gift page for a gift coupon). */
class CouponPointExchangeListAdapter(val context: Context, private val coupons: List<CouponData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listener: OnCouponSelectedListener = CallbackDispatcher(this)

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = coupons[position]
        (holder.itemView as TextView).text = coupon.name
        holder.itemView.setOnClickListener { listener.onCouponSelected(coupon) }
    }

    interface OnCouponSelectedListener {
        fun onCouponSelected(coupon: CouponData)
    }
}
