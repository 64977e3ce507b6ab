package giftview

import gift.ItemData

/** What the gift rows ask of their screen. */
interface GiftViewListener {
    fun showMessage(message: String)

    fun onGiftAction(item: ItemData)
}
