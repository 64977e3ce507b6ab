/*
 * Lets code that expects a CouponFilterLauncher open the filter of a CouponFilterViewModel. A
 * launch stores the caller's submit listener on the view model, marks it as launched and hands it
 * the filter setting and the current selection. Equality and hashing are both derived from a
 * function reference bound to the wrapped view model, so equals and hashCode stay consistent.
 */
package com.torlanix.module.coupon.uiv2

import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import model.CouponFetchParams
import filter.CouponFilterLauncher
import filter.CouponFilterSubmitListener
import filter.CouponFilterViewModel
import filter.FilterLaunchState
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Adapts the launchFilter function of [CouponFilterViewModel] to [CouponFilterLauncher].
 */
internal class LaunchFilterAdapter(
    private val filterViewModel: CouponFilterViewModel
) : CouponFilterLauncher, FunctionAdapter {
    override fun launchFilter(
        filterSetting: CouponFilterSetting,
        selectedValue: CouponFetchParams,
        onSubmit: CouponFilterSubmitListener
    ) {
        // The listener is held by the view model rather than by this adapter, so each new launch
        // replaces the listener from the previous one.
        filterViewModel.submitListener = onSubmit
        filterViewModel.launchState.value = FilterLaunchState.Launch
        filterViewModel.setFilter(filterSetting, selectedValue)
    }

    override fun equals(other: Any?): Boolean {
        // Two adapters compare equal only when their delegates are equal, and each delegate is
        // built from its own wrapped view model.
        return other is CouponFilterLauncher && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * A new reference is built on every call, bound to filterViewModel, with arity 3 for the three
     * launchFilter parameters.
     */
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            3,
            filterViewModel,
            CouponFilterViewModel::class.java,
            "launchFilter",
            "launchFilter(Lcom/torlanix/data/model/cytero/v2/CouponFilterSetting;Lcom/torlanix/module/coupon/uiv2/data/SelectedCouponFilter;Lcom/torlanix/module/coupon/uiv2/filter/CouponFilterSubmitListener;)V",
            0
        )

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
