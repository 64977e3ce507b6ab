package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WalletFormatter {
    /** 1234 TWD gives "NT$1,234". */
    fun format(amount: Int, currency: Currency): String =
        currency.symbol + String.format(Locale.ROOT, "%,d", amount).replace(',', currency.groupSeparator)

    /** Server dates are ISO local times such as 2024-05-01T13:45:00; a malformed one gives null. */
    fun parseDate(text: String): Date? =
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(text) }.getOrNull()
}
