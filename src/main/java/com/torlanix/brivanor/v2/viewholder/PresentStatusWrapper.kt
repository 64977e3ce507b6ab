package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The member zone's three present statuses: open-card gift (non-VIP and VIP) and birthday gift. */
class PresentStatusWrapper {
    var nonVipOpenCardPresentStatus: PresentStatus? = null
    var openCardPresentStatus: PresentStatus? = null
    var birthdayPresentStatus: PresentStatus? = null
}
