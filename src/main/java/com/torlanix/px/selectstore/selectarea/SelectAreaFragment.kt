/*
 * Supplies StoreNamesPage with the city titles from fetchCityAreaList(true), using an empty string
 * for a missing title; TAB_TITLE_RES labels its tab.
 */
package com.torlanix.px.selectstore.selectarea

import app.retailstore.RetailStoreRepo
import com.torlanix.R
import com.torlanix.px.selectstore.StoreNamesPage

/** The cities whose stores can be picked. */
class SelectAreaFragment : StoreNamesPage() {
    override suspend fun load(repo: RetailStoreRepo) = repo.fetchCityAreaList(true).map { it.title.orEmpty() }

    companion object {
        val TAB_TITLE_RES = R.string.retail_store_area_tab_title
    }
}
