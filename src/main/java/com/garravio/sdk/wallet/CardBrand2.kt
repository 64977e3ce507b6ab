package com.garravio.sdk.wallet

/** A payment method's kind. */
enum class CardBrand2 { CreditCard, StoredValue }

typealias CardItemType = CardBrand2
