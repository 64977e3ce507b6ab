/*
 * Builds the coupon screen. onCreate creates the coupon list view model through a factory holding
 * a CouponRepository, creates a plain filter view model, then sets a ComposeView whose content
 * CouponListContent draws with a remembered coroutine scope and pager state. Last, it starts the
 * first fetch. The pager state is also stored in a field so that code outside the composition can
 * reach it.
 */
package com.torlanix.module.coupon.uiv2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import coupon.list2.CouponListViewModel
import coupon.list2.CouponRepository
import dialog.RegisterViewModelFactory
import filter.CouponFilterViewModel

/** The coupon main screen (Compose): the coupon list and the member's coupons in a pager, with the filter. */
class CouponMainActivityV2 : AppCompatActivity() {
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var filterViewModel: CouponFilterViewModel
    /**
     * Null until the content first composes. rememberPagerState returns the same state on
     * recomposition, so later writes store that same object again.
     */
    var currentPagerState: PagerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = CouponRepository(applicationContext)
        // ViewModelProvider calls the factory only when this activity's store has no
        // CouponListViewModel yet. After a configuration change the surviving model is returned,
        // and the new repository goes unused.
        couponListViewModel = ViewModelProvider(this, RegisterViewModelFactory(repository)).get(CouponListViewModel::class.java)
        filterViewModel = ViewModelProvider(this).get(CouponFilterViewModel::class.java)
        setContentView(ComposeView(this).apply {
            setContent {
                val scope = rememberCoroutineScope()
                val state = rememberPagerState()
                currentPagerState = state
                CouponListContent(this@CouponMainActivityV2, scope, state)()
            }
        })
        // Runs on every onCreate, including after a rotation, against the view model that survived
        // it.
        couponListViewModel.initialFetch()
    }
}
