package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's loyalty point balance and what it is worth. */
class TotalBalancePointData(var balancePoint: BigDecimal? = null, var pointsToDollars: BigDecimal? = null)
