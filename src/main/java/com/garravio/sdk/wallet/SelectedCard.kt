package com.garravio.sdk.wallet

/** The stored-value card picked on the home pager. */
data class SelectedCard(val id: String?)

typealias HostState = SelectedCard
