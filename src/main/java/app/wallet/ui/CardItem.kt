/*
 * Pairs an item id with the string resource used as its label.
 */
package app.wallet.ui

data class CardItem(val id: String, val labelRes: Int)
