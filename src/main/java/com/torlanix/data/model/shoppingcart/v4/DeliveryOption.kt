package com.torlanix.data.model.shoppingcart.v4

/** One way to get the order: its type (home, store, overseas), name and fee. */
class DeliveryOption(var id: Int = 0, var deliveryType: String? = null, var name: String? = null, var fee: Int = 0) {
    var isSelected: Boolean = false

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }
}
