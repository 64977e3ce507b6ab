package app.wallet.ui

import com.garravio.sdk.wallet.WalletInfo
import com.garravio.sdk.wallet.WalletStatus

data class WalletState(val status: WalletStatus?, val walletInfo: WalletInfo? = null) {
    companion object {
        fun forUserRecommendations(status: WalletStatus?) = WalletState(status)
    }
}
