/*
 * Requests the shop's information with RxJava and hands the result to ShopInfoTabSubscriber, which
 * gets this fragment and can reach the pager, tabs and progress bar through its public fields. The
 * views are bound before subscribing so they exist when results arrive. The subscription lasts
 * only as long as the view.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.cms.AppConfig
import app.main.LayoutIds
import app.main.ViewIds
import app.shopinformation.ShopInfoTabSubscriber
import com.google.android.material.tabs.TabLayout
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The shop information screen: tabs for the shop's introduction, shopping information and (when on)
 * customer service. The argument "shop_information_default_tab" picks the first tab shown.
 */
class ShopInformationTabFragment : Fragment() {
    /**
     * Public lateinit so the subscriber can use them; reading them before onViewCreated throws.
     */
    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: TabLayout
    lateinit var mProgressBar: ProgressBar
    private var subscriber: ShopInfoTabSubscriber? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shop_information_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewPager = view.findViewById(ViewIds.shop_information_pager)!!
        mTabLayout = view.findViewById(ViewIds.shop_information_tabs)!!
        mProgressBar = view.findViewById(ViewIds.shop_information_progress)!!
        // observeOn puts callbacks on the main thread, where views may be touched. subscribeWith
        // returns the subscriber itself, kept so it can be disposed.
        subscriber = TorlaNixApiClient.INSTANCE.webApiService.getShopInformation(AppConfig.getShopId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShopInfoTabSubscriber(this))
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so no callback reaches views that are being torn
        // down.
        subscriber?.dispose()
        super.onDestroyView()
    }
}
