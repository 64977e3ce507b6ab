package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.salepagev2info.BankListWrapper

/** The shop's payment methods with their promotions. */
class ShopPayTypeList(
    var payTypeList: List<BankListWrapper> = emptyList(),
    var displaySettingList: List<ShopPayTypeDisplaySettingDetail> = emptyList(),
)
