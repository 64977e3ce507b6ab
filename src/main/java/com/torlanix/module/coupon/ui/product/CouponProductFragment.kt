/*
 * Builds a simple page from its arguments: the coupon name and a collect button whose clicks go to
 * a DispatchingClickListener holding this fragment and the coupon. Presenter forwards collect
 * requests to the view model by coupon id; the view model is created on first use with a
 * CouponRepository for this fragment's context. The login dialog is also built on first use and
 * opens the login route on OK.
 */
package com.torlanix.module.coupon.ui.product

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.click.DispatchingClickListener
import com.torlanix.module.coupon.model.Coupon
import coupon.list2.CouponListViewModel
import coupon.list2.CouponRepository
import dialog.RegisterViewModelFactory
import router.Router

/** A coupon with the products it applies to; in COLLECT mode its button collects the coupon. */
class CouponProductFragment : Fragment() {
    val mode: CouponProductMode
        get() = CouponProductMode.valueOf(arguments?.getString(ARG_MODE) ?: CouponProductMode.COLLECT.name)

    val loginDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext()).setMessage(baseres.R.string.login_simple_button)
            .setPositiveButton(android.R.string.ok) { _, _ -> Router.buildRoute(Router.LOGIN).open(activity, null) }
            .setNegativeButton(android.R.string.cancel, null).create()
    }

    /**
     * Lazy so requireContext is called only once the fragment is attached and the view model is
     * first needed.
     */
    private val viewModel by lazy { ViewModelProvider(this, RegisterViewModelFactory(CouponRepository(requireContext())))[CouponListViewModel::class.java] }

    inner class Presenter {
        fun collectCoupon(coupon: Coupon) = viewModel.collectCoupon(coupon.id)
    }

    /**
     * Creating the presenter with the fragment works because it reads viewModel only when a coupon
     * is collected.
     */
    private val presenter = Presenter()

    fun couponPresenter(): Presenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = Coupon().apply {
            // requireArguments throws if the fragment has no arguments; a missing id reads as 0.
            id = requireArguments().getLong(ARG_COUPON_ID)
            name = requireArguments().getString(ARG_COUPON_NAME)
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = item.name })
            addView(Button(context).apply {
                setText(baseres.R.string.coupon_product_collect)
                setOnClickListener(DispatchingClickListener(this@CouponProductFragment, item))
            })
        }
    }

    companion object {
        const val ARG_COUPON_ID = "couponId"
        const val ARG_COUPON_NAME = "couponName"
        const val ARG_MODE = "mode"
    }
}
