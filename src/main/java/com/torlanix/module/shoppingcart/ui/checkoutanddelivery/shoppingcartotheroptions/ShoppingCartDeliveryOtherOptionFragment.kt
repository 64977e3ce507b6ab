package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceHolder
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.px.selectstore.delivery.StoreRowAdapter
import com.torlanix.retrofit.unwrap
import delivery.DeliveryOptionWrapper
import kotlinx.coroutines.launch

/** The cart's delivery options, one chosen per delivery type; the row at "selected_position" starts chosen. */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {
    lateinit var mAdapter: DeliveryOptionAdapter

    class DeliveryOptionAdapter(onClick: (Int) -> Unit) {
        var deliveryTypeList: List<DeliveryOptionWrapper> = emptyList()
        val rows = StoreRowAdapter(onClick)

        fun notifyDataSetChanged() {
            rows.rows = deliveryTypeList.map { (if (it.option.isSelected) "● " else "○ ") + it.option.name.orEmpty() to it.deliveryType }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shoppingcart_delivery_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mAdapter = DeliveryOptionAdapter { select(it) }
        view.findViewById<RecyclerView>(ViewIds.delivery_option_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter.rows
        }
        view.findViewById<View>(ViewIds.delivery_option_confirm).setOnClickListener { confirm() }
        lifecycleScope.launch {
            try {
                val options = ApiServiceHolder.webApiService.getShoppingCartV4(AppConfig.shopId).unwrap().data?.deliveryOptionList.orEmpty()
                mAdapter.deliveryTypeList = options.map { DeliveryOptionWrapper(it.deliveryType.orEmpty(), it) }
                select(requireArguments().getInt("selected_position"))
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /** Chooses the option at [position] and clears the other options of its delivery type. */
    fun select(position: Int) {
        val chosen = mAdapter.deliveryTypeList.getOrNull(position) ?: return
        for (wrapper in mAdapter.deliveryTypeList) {
            if (wrapper.deliveryType == chosen.deliveryType) {
                wrapper.option.setIsSelected(wrapper.option.id == chosen.option.id)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun confirm() {
        val chosen = mAdapter.deliveryTypeList.filter { it.option.isSelected }
        lifecycleScope.launch {
            try {
                chosen.forEach { ApiServiceHolder.webApiService.setShoppingCartDeliveryOption(AppConfig.shopId, it.option.id).unwrap() }
                requireActivity().finish()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                Toast.makeText(context, StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_POSITION =
            "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position"
    }
}
