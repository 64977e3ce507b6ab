package com.torlanix.data.model.brivanor

/** The gifts the member gets with a purchase above a sum. */
class FullCostGift(var returnCode: String? = null, var data: List<String>? = null)
