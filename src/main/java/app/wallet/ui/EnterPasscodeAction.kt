package app.wallet.ui

/** Dismissing to the PIN pad needs nothing more: the gate is already showing it. */
typealias EnterPasscodeAction = EmptyActionLambda
