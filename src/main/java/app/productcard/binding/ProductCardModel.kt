/*
 * Another name for ProductCardData, under which code refers to a card model.
 */
package app.productcard.binding

typealias ProductCardModel = ProductCardData
