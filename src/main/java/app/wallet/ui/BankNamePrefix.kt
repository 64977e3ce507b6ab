/*
 * Prepends one fixed Unicode character to a bank name.
 */
package app.wallet.ui

object BankNamePrefix : (String) -> String {
    override fun invoke(bank: String): String = "\uFF0E$bank"
}
