package com.garravio.sdk.wallet

/** Card list page state; extra lists the card types the server offers. */
data class CardListState(val extra: Extra?) {
    data class Extra(val extraList: List<Option>)
    data class Option(val name: String, val code: String)
}
