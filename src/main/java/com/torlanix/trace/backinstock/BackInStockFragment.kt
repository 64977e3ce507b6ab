package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.main.PaddingCalculatorWithOffset
import app.main.StringRes2
import backinstock.helper.BackInStockRepo
import kotlinx.coroutines.launch

/** The back-in-stock alerts' management page: how many alerts the member has. */
class BackInStockFragment : Fragment() {
    lateinit var countView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        countView = TextView(requireContext()).apply { setPadding(48, 48, 48, 48) }
        return countView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val count = BackInStockRepo().getBackInStockSubscribedCount(PaddingCalculatorWithOffset().memberCode)
            countView.text = getString(StringRes2.back_in_stock_management_count, count)
        }
    }

    companion object {
        const val EXTRA_TAB = "com.torlanix.trace.backinstock.tab"
    }
}
