/*
 * Lists the cart's delivery options from the backend and keeps one option chosen per delivery
 * type. Chosen options are sent back before the screen closes. onViewCreated builds the adapter,
 * loads the cart and wraps each option with its delivery type, then preselects the row whose index
 * the arguments give. select flips the isSelected flags within one type and redraws. confirm posts
 * every selected option in turn and finishes the activity once all calls return. The adapter and
 * both coroutines share the wrapper list and the options' isSelected flags.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import callback.FragmentCallback
import com.torlanix.retrofit.unwrap
import delivery.DeliveryOptionHolder
import delivery.DeliveryOptionWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The cart's delivery options, one chosen per delivery type; the row at "selected_position" starts chosen. */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {
    /**
     * Set in onViewCreated; select and confirm read it, so neither may run before the view exists.
     */
    lateinit var mAdapter: DeliveryOptionAdapter

    /** The option rows; a row's tap goes through DispatchingClickListener (kind 18) back to this fragment. */
    class DeliveryOptionAdapter(fragment: Fragment) {
        /**
         * Replaced whole after the load; rows read it at bind time, so a change needs
         * notifyDataSetChanged.
         */
        var deliveryTypeList: List<DeliveryOptionWrapper> = emptyList()
        private val callback = FragmentCallback(fragment)
        val rows = object : RecyclerView.Adapter<DeliveryOptionHolder>() {
            override fun getItemCount() = deliveryTypeList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                DeliveryOptionHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.retail_store_row, parent, false), callback)

            override fun onBindViewHolder(holder: DeliveryOptionHolder, position: Int) {
                val wrapper = deliveryTypeList[position]
                // The title is ● for a chosen option and ○ otherwise, then the option name, or
                // nothing when the name is null.
                holder.itemView.findViewById<TextView>(ViewIds.row_title).text =
                    (if (wrapper.option.isSelected) "● " else "○ ") + wrapper.option.name.orEmpty()
                holder.itemView.findViewById<TextView>(ViewIds.row_detail).text = wrapper.deliveryType
                holder.itemView.findViewById<View>(ViewIds.row_action).visibility = View.GONE
                holder.bind(wrapper)
            }
        }

        fun notifyDataSetChanged() = rows.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shoppingcart_delivery_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mAdapter = DeliveryOptionAdapter(this)
        view.findViewById<RecyclerView>(ViewIds.delivery_option_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter.rows
        }
        view.findViewById<View>(ViewIds.delivery_option_confirm).setOnClickListener { confirm() }
        lifecycleScope.launch {
            try {
                // A missing cart or option list gives an empty list: no rows are shown and the
                // select below does nothing.
                val options = ApiServiceHolder.webApiService.getShoppingCartV4(AppConfig.shopId).unwrap().data?.deliveryOptionList.orEmpty()
                mAdapter.deliveryTypeList = options.map { DeliveryOptionWrapper(it.deliveryType.orEmpty(), it) }
                // A missing key reads as 0 and chooses the first row; requireArguments throws
                // without arguments, which the catch logs with the busy toast.
                select(requireArguments().getInt("selected_position"))
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // Cancellation, as when the fragment is destroyed, is logged but shows no toast.
                if (e !is CancellationException) Toast.makeText(context, StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Chooses the option at [position] and clears the other options of its delivery type. */
    fun select(position: Int) {
        // An index outside the list, such as 3 in a list of 2, changes nothing and skips the
        // redraw.
        val chosen = mAdapter.deliveryTypeList.getOrNull(position) ?: return
        for (wrapper in mAdapter.deliveryTypeList) {
            // Only rows of the chosen row's type are touched. With A(home), B(home), C(store) and
            // position 1, A is cleared, B is set and C is left alone.
            if (wrapper.deliveryType == chosen.deliveryType) {
                wrapper.option.setIsSelected(wrapper.option.id == chosen.option.id)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun confirm() {
        // The chosen rows are taken before the coroutine starts.
        val chosen = mAdapter.deliveryTypeList.filter { it.option.isSelected }
        lifecycleScope.launch {
            try {
                // Calls run one after another; the first failure stops the rest and leaves the
                // screen open, while options already sent stay sent.
                chosen.forEach { ApiServiceHolder.webApiService.setShoppingCartDeliveryOption(AppConfig.shopId, it.option.id).unwrap() }
                requireActivity().finish()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                if (e !is CancellationException) Toast.makeText(context, StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_POSITION =
            "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position"
    }
}
