package checkout

/**
 * Where checkout happens: the server named by the setting torlanix.checkout.server (Sandbox or Production,
 * Production by default). The setting torlanix.checkout.url points the checkout host at another machine
 * (such as the stand-in server); the server's name then picks the path under it.
 */
object CheckoutPage {
    @JvmStatic
    fun url(): String {
        val server = CheckoutServer.Companion.fromName(System.getProperty("torlanix.checkout.server", CheckoutServer.Production.name))
        val host = System.getProperty("torlanix.checkout.url") ?: return server.domain
        return host + server.name.lowercase() + "/"
    }
}
