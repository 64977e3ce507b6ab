/*
 * Lists the shop's service hours and customer-service contacts as text rows in a vertical layout
 * built in code, all read from the fragment arguments.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction

/** The shop's customer-service contacts and service hours. */
class CustomerServiceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val function = arguments?.getParcelable<ShopFunction>("com.torlanix.shopintroduction.shopfunction")
        // The hours row appears only when both the ShopFunction argument and its serviceHours are
        // present, and it always comes first.
        function?.serviceHours?.let { list.addView(TextView(requireContext()).apply { text = it }) }
        // A missing list adds no rows. Each contact reads "type: name", so type Phone and name
        // Hotline show as "Phone: Hotline".
        arguments?.getParcelableArrayList<CustomerService>("com.torlanix.shopintroduction.customer").orEmpty().forEach {
            list.addView(TextView(requireContext()).apply { text = "${it.type}: ${it.name}" })
        }
        return list
    }
}
