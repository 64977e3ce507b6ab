package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.gson.TorlanixDate

/** A payment method's promotion: its tag and message, colour, link and when it stops showing. */
class ShopPayTypeDisplaySettingDetail(
    var payTypeDef: String? = null,
    var displayText: List<String> = emptyList(),
    var colorCode: String = "",
    var linkUrl: String? = null,
    var displayEndDateTime: TorlanixDate = TorlanixDate(null, null, null),
)
