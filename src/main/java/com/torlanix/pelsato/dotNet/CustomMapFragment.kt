package com.torlanix.pelsato.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The stores on the map page: each store's name and address (no map is drawn). */
class CustomMapFragment : Fragment() {
    enum class ShopType(val description: String) { SHOP_TYPE_LIST("ShopTypeList") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = requireArguments().getStringArrayList(ARG_STORES).orEmpty().joinToString("\n") }

    companion object {
        const val ARG_STORES = "stores"
        const val ARG_SHOP_TYPE = "shopType"
    }
}
