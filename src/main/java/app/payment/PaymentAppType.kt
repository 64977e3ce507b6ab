package app.payment

/** The payment apps that CMS links can hand over to. */
enum class PaymentAppType { PXPay }

/** An installed payment app that a link can start: its package, entry screen, lowest version and name. */
class PaymentApp(
    private val packageName: String,
    private val className: String,
    private val minVersion: Int,
    private val displayName: String,
) {
    fun packageName() = packageName
    fun className() = className
    fun minVersion() = minVersion
    fun displayName() = displayName
}
