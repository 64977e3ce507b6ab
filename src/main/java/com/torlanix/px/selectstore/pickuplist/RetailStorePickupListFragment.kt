/*
 * Supplies StoreNamesPage with the store names from fetchRetailStoreList(null, null, true), using
 * an empty string for a missing name; TAB_TITLE_RES labels its tab.
 */
package com.torlanix.px.selectstore.pickuplist

import app.retailstore.RetailStoreRepo
import com.torlanix.R
import com.torlanix.px.selectstore.StoreNamesPage

/** The stores to pick up at. */
class RetailStorePickupListFragment : StoreNamesPage() {
    override suspend fun load(repo: RetailStoreRepo) = repo.fetchRetailStoreList(null, null, true).map { it.name.orEmpty() }

    companion object {
        val TAB_TITLE_RES = R.string.retail_store_pickup_tab_title
    }
}
