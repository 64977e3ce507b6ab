package com.torlanix.data.model.shopintroduction

data class ShopInformation(val data: Data? = null) {
    data class Data(val customerServiceList: List<CustomerService>? = null)

    data class CustomerService(
        val type: CustomServiceType? = null,
        val name: String? = null,
    )
}
