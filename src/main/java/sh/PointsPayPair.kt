package sh

import java.math.BigDecimal

/** A points-plus-money price. */
data class PointsPayPair(val points: Int, val price: BigDecimal)
