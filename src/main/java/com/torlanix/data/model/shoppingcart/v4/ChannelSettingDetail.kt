package com.torlanix.data.model.shoppingcart.v4

/** One pay channel of a payment method (a bank or wallet), by its key. */
class ChannelSettingDetail(val channelKey: String, val channelName: String)
