package com.torlanix.px.selectstore.history

import app.retailstore.RetailStoreRepo
import com.torlanix.R
import com.torlanix.px.selectstore.StoreNamesPage

/** The member's address book: the stores and addresses delivered to before. */
class HistoryRetailStore : StoreNamesPage() {
    override suspend fun load(repo: RetailStoreRepo) = repo.fetchAddressBooks().map { it.address }

    companion object {
        val TAB_TITLE_RES = R.string.retail_store_history_tab_title
    }
}
