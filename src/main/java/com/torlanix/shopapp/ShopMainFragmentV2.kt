/*
 * Builds the brand shop's main screen: a header with shop title, brand links and outer-point
 * button, over a content area that holds ShopHomeFragment. onViewCreated wires the header, and
 * RevealOnPreDraw runs before drawing; it gets the fragment and so can use headerView() and
 * HeaderState. One coroutine on the view lifecycle loads the shop introduction first, then the
 * brand identity, and fills the title and link text. rootView is set in onCreateView and must be
 * set before headerView() is used.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cms.AppConfig
import app.main.LayoutIds
import app.main.ViewIds
import app.shopmain.BrandOuterPointCoroutine
import app.shopmain.OuterPointDialog
import app.shopmain.RevealOnPreDraw
import app.shopmain.ShopMainRepo
import app.shopmain.ShowWindowAction
import com.torlanix.data.model.brand.CustomizeBrandData
import kotlinx.coroutines.launch
import wallet.WalletLauncher

/**
 * The brand shop's main screen (the link ShopHome): a brand header (shop name, brand links, the outer-point
 * button) that slides in over the shop's content (shop_main_content: the shop home).
 */
class ShopMainFragmentV2 : Fragment() {
    /** The header's measured height and whether its slide-in has ended. */
    class HeaderState {
        /**
         * Stays 0 until something measures the header.
         */
        var headerHeight = 0
        var isRevealed = false
    }

    /**
     * One repo per fragment instance, shared with helpers through getShopMainRepo.
     */
    private val repo = ShopMainRepo()
    private val header = HeaderState()
    lateinit var rootView: View
    var brandData: CustomizeBrandData? = null
    var progressDialog: OuterPointDialog? = null
    var walletLauncher: WalletLauncher? = null

    /**
     * The !! throws if the layout has no header view. Reading rootView before onCreateView sets it
     * also throws.
     */
    fun headerView(): View = rootView.findViewById(ViewIds.shop_main_header)!!

    fun headerState(): HeaderState = header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance in onCreate, before any view exists.
        walletLauncher = WalletLauncher.Factory.create(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shop_main_fragment, container, false).also { rootView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on first creation: after a restore the child fragment manager brings back its own
        // ShopHomeFragment, and replacing it would discard that one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(com.torlanix.R.id.shop_main_content, app.shophome.ShopHomeFragment()).commit()
        }
        // A long press on the shop's name opens the hidden wallet test menu.
        view.findViewById<View>(ViewIds.shop_main_title)!!.setOnLongClickListener { ShowWindowAction(this)(); true }
        // A new listener is added each time the view is created, so it is bound to the current
        // header view.
        headerView().viewTreeObserver.addOnPreDrawListener(RevealOnPreDraw(this))
        // A fresh dialog object is made for each view creation.
        progressDialog = OuterPointDialog()
        view.findViewById<View>(ViewIds.shop_main_outer_point)!!.setOnClickListener {
            // Each tap launches its own coroutine, so repeated taps can overlap. The shop id goes
            // in as a string.
            viewLifecycleOwner.lifecycleScope.launch {
                BrandOuterPointCoroutine(this@ShopMainFragmentV2, AppConfig.getShopId().toString(), true).run()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching swallows any failure. The title then keeps whatever text the layout gave
            // it.
            runCatching { repo.fetchShopIntroduction() }.getOrNull()?.let {
                view.findViewById<TextView>(ViewIds.shop_main_title)!!.text = it.shopName
            }
            // A failed fetch leaves brandData null and the links text empty. Null display texts
            // are dropped and the rest are joined by two spaces: "A" and "B" give "A  B", only "B"
            // gives "B".
            brandData = runCatching { repo.fetchBrandIdentity(AppConfig.getShopId()) }.getOrNull()
            view.findViewById<TextView>(ViewIds.shop_main_links)!!.text = listOfNotNull(
                brandData?.VipMemberCustomLinkGroup01?.DisplayText, brandData?.VipMemberCustomLinkGroup02?.DisplayText
            ).joinToString("  ")
        }
    }

    companion object {
        @JvmStatic
        fun getShopMainRepo(fragment: ShopMainFragmentV2): ShopMainRepo = fragment.repo
    }
}
