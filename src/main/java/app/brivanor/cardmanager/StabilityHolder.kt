/*
 * Declares an internal, memberless singleton object in this package.
 */
package app.brivanor.cardmanager

internal object StabilityHolder
