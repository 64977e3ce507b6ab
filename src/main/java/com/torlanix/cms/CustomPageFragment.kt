package com.torlanix.cms

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.basemenu.MenuIds
import app.cms.adapter.PxRetailPopupCoroutine
import app.cms.adapter.ShareLinkCoroutine
import app.menu.MenuItemFactory
import app.navigation.ShareInfo
import com.torlanix.base.menu.MenuType
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import kotlinx.coroutines.launch

/** A custom CMS page: a CMS page that can be shared by a short link. */
class CustomPageFragment : CmsPageFragment() {
    var isSharing = false
        private set

    val pageName: String?
        get() = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuItemFactory.createMenuItem(requireActivity(), menu, MenuType.Share)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != MenuIds.action_navi_share) return super.onOptionsItemSelected(item)
        share()
        return true
    }

    /** Shares this page: a short link to it through the share sheet. */
    fun share() {
        if (isSharing) return
        isSharing = true
        val link = ShareInfo.ShareableLink(pageName, settings.AppSettings.getApiBaseUrl() + "page/v2/CmsCustomPage/" + pageId)
        viewLifecycleOwner.lifecycleScope.launch { ShareLinkCoroutine(link, true) }
    }

    /** Once the page has loaded, its popup (when it has one) shows. */
    override fun setModules(wrappers: List<CmsModuleWrapper<*>>) {
        super.setModules(wrappers)
        viewLifecycleOwner.lifecycleScope.launch { PxRetailPopupCoroutine(presenter.page?.popupInfo) }
    }

    fun onShareFinished() {
        isSharing = false
    }

    /** Called once the retail store's page info has loaded, before any popup shows. */
    fun onPxRetailStoreInfoLoaded() {
        activity?.invalidateOptionsMenu()
    }
}
