package app.codec

/** The code a coupon shows for use in a store: its id as ten digits and a Luhn check digit. */
object CouponCodeEncoder {
    @JvmStatic
    fun encode(id: String): String {
        val digits = id.filter { it.isDigit() }.padStart(10, '0')
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = (c - '0') * if (i % 2 == 0) 2 else 1
            if (d > 9) d - 9 else d
        }.sum()
        return digits + (10 - sum % 10) % 10
    }
}
