/*
 * Nests an enum with two error kinds, network and server.
 */
package preview

object GeneralErrorModule {
    enum class ErrorType { Network, Server }
}
