package com.torlanix.data.model.brivanor

/** One entry of the member's reward point history. */
class RewardPointRecord(
    var id: Int = 0,
    var point: Int = 0,
    var description: String? = null,
    var dateTime: Long = 0,
)
