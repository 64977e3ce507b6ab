package com.torlanix.px.telrinex

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.gson.TorlanixDate

/** The member's store delivery order in progress, as the reminder shows it; Data is null when there is none. */
class DeliveryReminder : ReturnCode() {
    @JvmField
    var Data: Order? = null

    class Order {
        var orderCode: String = ""
        var statusMessage: String = ""
        var bannerMessage: String = ""
        var deliveryInfo: String = ""
        var establishInfo: String = ""
        var processStatus: String = ""
        var progress: List<Step> = emptyList()
        var linkTitle: String = ""
        var linkText: String = ""
        var linkUrl: String = ""
    }

    class Step {
        var mainMessage: String = ""
        var subMessage: String = ""
        var time: TorlanixDate? = null
        var status: String = ""
        var isLatest: Boolean = false
    }
}
