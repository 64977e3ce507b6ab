package ui

import app.salepage.SalePageType

/** The kind of sale pages the app is showing now (the retail store's, in store mode). */
object PageTypeProvider {
    @JvmStatic
    var pageType: SalePageType? = null

    @JvmStatic
    fun currentPageType(): SalePageType? = pageType
}
