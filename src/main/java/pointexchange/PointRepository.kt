package pointexchange

import java.math.BigDecimal

/** The member's points, as last read from the shop. */
class PointRepository {
    private var point: BigDecimal = BigDecimal.ZERO

    fun getCurrentPoint(): BigDecimal = point

    fun setCurrentPoint(value: BigDecimal) {
        point = value
    }
}
