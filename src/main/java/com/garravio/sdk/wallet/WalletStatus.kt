package com.garravio.sdk.wallet

/** The wallet user's state after login, as the payment server names it. */
enum class WalletStatus { Active, VerificationRequired, ActivationRequired, Restricted, Illegal }
