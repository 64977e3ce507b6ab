package com.garravio.sdk.wallet

/** A page of the stored-value pager, by index. */
data class CardsPageItem(val index: Int)
