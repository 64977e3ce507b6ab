/*
 * Builds a two-page pager, a transaction list and an expiry-date list, links it to the tab layout,
 * and loads once. Both pages are given load as their refresh action. load fetches the shop
 * member's loyalty point detail in a coroutine bound to the view's lifecycle and fills the total
 * text and both pages. Tapping a transaction opens a dialog with its description and its formatted
 * points.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.api.WebApiClient
import app.cms.AppConfig
import app.format.NumberFormatter
import app.log.ErrorLogger
import app.loyaltypoint.LoyaltyPointExpireDateView
import app.loyaltypoint.LoyaltyPointPagerAdapter
import app.loyaltypoint.LoyaltyPointTransaction
import app.loyaltypoint.LoyaltyPointTransactionView
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * The loyalty point page: the member's total points, and two pull-to-refresh tabs, the point
 * records and the points still valid by expiry date.
 */
class MemberLoyaltyPointFragment : Fragment(), LoyaltyPointTransactionView.TransactionListener {
    lateinit var transactionView: LoyaltyPointTransactionView
    lateinit var expireDateView: LoyaltyPointExpireDateView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_loyalty_point, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both pages call back into load, so a refresh on either page reloads the total and both
        // lists.
        transactionView = LoyaltyPointTransactionView(requireContext(), this) { load() }
        expireDateView = LoyaltyPointExpireDateView(requireContext()) { load() }
        val pager = view.findViewById<ViewPager>(R.id.member_loyalty_point_pager)
        pager.adapter = LoyaltyPointPagerAdapter().apply {
            pageViews.add(transactionView)
            pageViews.add(expireDateView)
        }
        // setupWithViewPager makes the tabs take their entries from the pager's pages.
        view.findViewById<TabLayout>(R.id.member_loyalty_point_tabs).setupWithViewPager(pager)
        load()
    }

    fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A response with no body or no Data gives a null detail. The total then reads 0
                // and both pages get null lists.
                val detail = WebApiClient.webApiService.getLoyaltyPointDetail(AppConfig.getShopId(), AppConfig.getMemberId()).body()?.Data
                view?.findViewById<TextView>(R.id.member_loyalty_point_total)?.text =
                    getString(R.string.member_loyalty_point_total, NumberFormatter.format(detail?.TotalBalancePoint ?: 0))
                transactionView.setTransactions(detail?.TransactionList)
                expireDateView.setPointInfos(detail?.LoyaltyPointInfoList)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                transactionView.setTransactions(null)
                expireDateView.setPointInfos(null)
            }
        }
    }

    override fun onTransactionClick(transaction: LoyaltyPointTransaction) {
        AlertDialog.Builder(requireContext())
            .setTitle(transaction.Description)
            .setMessage(getString(R.string.member_loyalty_point_total, NumberFormatter.format(transaction.Point)))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
