package app.cytero

import android.content.Context
import java.text.DecimalFormat

/** E-coupon text helpers. */
object CyteroUtils {
    /** A percent off as the shop writes it: 15 -> "15%". */
    @JvmStatic
    fun formatPercent(context: Context, percent: Double): String = DecimalFormat("#.#").format(percent) + "%"
}
