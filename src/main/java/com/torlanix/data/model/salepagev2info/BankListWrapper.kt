package com.torlanix.data.model.salepagev2info

/** A payment method as the shop offers it: its name, whether instalments carry interest, the banks that take it. */
class BankListWrapper(
    var payType: String = "",
    var displayName: String? = null,
    var hasInterest: Boolean = false,
    var bankList: List<String> = emptyList(),
    var description: String? = null,
)
