package price

import java.math.BigDecimal
import java.text.DecimalFormat

class PriceFormatter {
    companion object {
        /** Rewrites a matched "symbol amount" in the app's price form: the symbol, then the amount grouped by thousands. */
        object Currency : (MatchResult) -> CharSequence {
            override fun invoke(match: MatchResult): CharSequence {
                val amount = BigDecimal(match.groupValues[2].replace(",", "").trim())
                return match.groupValues[1] + DecimalFormat("#,##0.##").format(amount)
            }
        }
    }
}
