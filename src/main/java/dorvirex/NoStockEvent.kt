/*
 * Empty marker posted when the selected store is missing from the nearby results.
 */
package dorvirex

internal class NoStockEvent
