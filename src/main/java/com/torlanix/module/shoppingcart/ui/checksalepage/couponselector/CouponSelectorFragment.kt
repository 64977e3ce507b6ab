/*
 * Builds a coupon picker in code from a code field, an apply button, the chosen coupon's text, an
 * empty note and a list of the member's coupons. onViewCreated loads up to PAGE coupons once into
 * the coupons LiveData. That LiveData drives both the adapter and a DispatchingObserver holding
 * the empty note and the list. A row tap, or a typed code that matches, sets selected. That
 * updates the chosen text and is dispatched with this fragment and the code field. A failed load
 * is logged and treated as having no coupons.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.CouponApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.StringRes2
import app.ui.observers.DispatchingObserver
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import kotlinx.coroutines.launch

/** The cart's coupon choice: the member's coupons (or a note that there are none), picked by a tap or by typing a coupon's code. */
class CouponSelectorFragment : Fragment() {
    /**
     * Null until the load ends; readers treat null as an empty list.
     */
    val coupons = MutableLiveData<List<Coupon>>()
    val selected = MutableLiveData<Coupon>()
    lateinit var codeField: EditText
    lateinit var emptyView: TextView
    lateinit var list: RecyclerView
    lateinit var chosenView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        codeField = EditText(context).apply { hint = getString(StringRes2.coupon_selector_code_hint) }
        val apply = Button(context).apply {
            text = getString(StringRes2.coupon_selector_apply)
            setOnClickListener { pick(codeField.text.toString()) }
        }
        chosenView = TextView(context)
        emptyView = TextView(context).apply { text = getString(StringRes2.coupon_selector_empty) }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(codeField, apply, chosenView, emptyView, list).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty note and list go to the dispatching observer; the next observer redraws the
        // rows on each new list.
        coupons.observe(viewLifecycleOwner, DispatchingObserver(emptyView as View?, list))
        coupons.observe(viewLifecycleOwner) { list.adapter?.notifyDataSetChanged() }
        selected.observe(viewLifecycleOwner, DispatchingObserver(this, codeField))
        selected.observe(viewLifecycleOwner) { chosenView.text = it.displayText }
        // Tied to the view's lifecycle, so leaving the view cancels the request.
        viewLifecycleOwner.lifecycleScope.launch {
            coupons.value = try {
                // Only the first page of PAGE coupons is asked for, with all types and channels
                // and the default sort.
                CouponApiClient.getMemberCouponList(
                    AppConfig.shopId, 0, PAGE, 0, CouponType.All, 0, CouponChannel.All, 0, CouponSort.Default, emptyList()
                ).data?.couponList.orEmpty()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
        }
    }

    private fun pick(code: String) {
        // The typed code is trimmed and compared with each loaded coupon's id as text, so " 1024 "
        // matches couponId 1024. Only loaded coupons can match.
        val coupon = coupons.value.orEmpty().firstOrNull { it.couponId.toString() == code.trim() }
        // An unknown code keeps the previous choice and only changes the shown text.
        if (coupon != null) selected.value = coupon else chosenView.text = getString(StringRes2.coupon_selector_no_such_code)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads the LiveData directly, so the list stays empty until the load sets a value.
         */
        override fun getItemCount() = coupons.value.orEmpty().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = coupons.value.orEmpty()[position]
            (holder.itemView as TextView).apply {
                text = coupon.displayText
                // A tap makes the row's coupon the selection, just as a matching code would.
                setOnClickListener { selected.value = coupon }
            }
        }
    }

    companion object {
        /**
         * Page size of the single coupon request.
         */
        const val PAGE = 50
    }
}
