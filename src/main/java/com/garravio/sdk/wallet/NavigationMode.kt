package com.garravio.sdk.wallet

/** How a wallet screen enters the back stack. */
enum class NavigationMode { AddStack, PopStackAndAdd, Replace }

typealias NavigationType = NavigationMode
