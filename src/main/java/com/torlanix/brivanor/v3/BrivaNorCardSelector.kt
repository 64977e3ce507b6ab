package com.torlanix.brivanor.v3

import app.brivanor.BrivaNorState
import zenmetix.CardSelectCallbackLambda

/** Hands a tapped member zone row to the screen: the rows' click listener. */
class BrivaNorCardSelector {
    var onCardSelected: ((BrivaNorState) -> Unit)? = null

    val callback: (BrivaNorState) -> Unit = CardSelectCallbackLambda(this)
}
