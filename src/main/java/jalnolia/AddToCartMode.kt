package jalnolia

/** How an add-to-cart starts: its analytics event, and whether from a list (page not loaded yet). */
class AddToCartMode(override val event: JalnoLia, private val fromList: Boolean) : GaPageData {
    fun isBuyNow(): Boolean = event.isBuyNow

    fun isFromList(): Boolean = fromList
}

typealias AddShoppingCartMode = AddToCartMode
