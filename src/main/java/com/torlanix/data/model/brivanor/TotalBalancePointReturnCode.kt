package com.torlanix.data.model.brivanor

/** Reply of the loyalty points request. */
class TotalBalancePointReturnCode(var returnCode: String? = null, var data: TotalBalancePointData? = null)
