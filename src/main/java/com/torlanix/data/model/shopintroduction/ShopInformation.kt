package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

data class ShopInformation(@SerializedName("Data") val data: Data? = null) {
    data class Data(@SerializedName("CustomerServiceList") val customerServiceList: List<CustomerService>? = null)

    data class CustomerService(
        @SerializedName("Type") val type: CustomServiceType? = null,
        @SerializedName("Name") val name: String? = null,
    )
}
