/*
 * Shows store coupons in a RecyclerView fed by StoreCouponListViewModel: the observer rebuilds the
 * adapter's items whenever the coupons data changes, and a coroutine started with the view loads
 * either the member's coupons or all store coupons depending on displayType. A tap opens the
 * coupon detail route with shop set, which makes CouponDetailActivity load and verify it as a shop
 * coupon.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.MainViewModel
import com.torlanix.R
import com.torlanix.data.model.php.PhpCouponItem
import coupon.data.CouponRepository
import coupon.store.CouponItemDecoration
import coupon.store.CouponListItem
import coupon.store.GetAllStoreCouponsContinuation
import coupon.store.GetMyStoreCouponsContinuation
import coupon.store.StoreCouponAdapter
import coupon.store.StoreCouponListViewModel
import kotlinx.coroutines.launch
import router.Router

/** The shop's store coupons (displayType 0) or the member's own (1, with a "more" button under them). */
class StoreCouponListFragment : Fragment(), StoreCouponAdapter.OnCouponClickListener {
    /**
     * Built directly with the fragment rather than through a ViewModelProvider, so a recreated
     * fragment gets a new one.
     */
    val viewModel = StoreCouponListViewModel(CouponRepository())
    lateinit var adapter: StoreCouponAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.store_coupon_list, container, false) as RecyclerView
        // Missing arguments or a missing key give 0, the shop's list.
        val displayType = arguments?.getInt("displayType") ?: 0
        adapter = StoreCouponAdapter(requireContext(), MainViewModel()).also {
            it.displayType = displayType
            it.clickListener = this
        }
        val decoration = CouponItemDecoration()
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(decoration)
        list.adapter = adapter
        viewModel.coupons.observe(viewLifecycleOwner) { coupons ->
            adapter.items.clear()
            // Each coupon becomes a type 0 item; displayType 1 then appends one type 2 item
            // holding an empty PhpCouponItem.
            coupons.feed.forEach { adapter.items.add(CouponListItem(0, it)) }
            if (displayType == 1) adapter.items.add(CouponListItem(2, PhpCouponItem()))
            // lastPosition is the item count, including that extra item.
            decoration.lastPosition = adapter.items.size
            adapter.notifyDataSetChanged()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's lifecycle scope, so loading stops when the view is destroyed.
            if (displayType == 1) GetMyStoreCouponsContinuation(true, viewModel)() else GetAllStoreCouponsContinuation(true, viewModel)()
        }
        return list
    }

    override fun onCouponClick(item: PhpCouponItem) {
        // Member coupon id 0 plus the shop flag sends CouponDetailActivity down its shop coupon
        // path, which needs only the coupon id.
        Router.couponDetail(item.id, 0L, "store").apply { args.putBoolean("shop", true) }.open(context, null)
    }
}
