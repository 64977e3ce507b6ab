package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import walletui.WalletColors

/** The wallet screens' colours, from the shop's colour theme. */
class WalletStyleViewModel : ViewModel() {
    val theme = MutableLiveData<WalletColorTheme>()
    val walletColors = MutableLiveData<WalletColors>()
}
