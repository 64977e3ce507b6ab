/*
 * Gives ProductCardData a second name for code that calls it a card item.
 */
package app.productcard.binding

typealias ProductCardItem = ProductCardData
