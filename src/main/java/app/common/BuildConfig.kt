/*
 * Holds the app type as a compile-time constant string.
 */
package app.common

object BuildConfig {
    const val APP_TYPE = "shop"
}
