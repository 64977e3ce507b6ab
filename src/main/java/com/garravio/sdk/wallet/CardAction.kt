/*
 * Two card operations: removing a card or making it the default.
 */
package com.garravio.sdk.wallet

enum class CardAction { Delete, SetDefault }
