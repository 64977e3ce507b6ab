package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.WalletActivityViewModel
import app.wallet.ui.WalletObserver
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletState
import app.ui.observers.DispatchingObserver
import settings.AppSettings
import java.util.Locale

/**
 * The wallet: logs in with the shop's multipass token, then opens the landing page it was asked for.
 * The result goes back to the shop as walletResultCode / walletRedirectUrl / walletErrorMessage.
 */
class WalletActivity : AppCompatActivity() {
    lateinit var viewModel: WalletActivityViewModel
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_activity)
        progressBar = findViewById<ProgressBar>(R.id.wallet_progress)!!
        val extras = intent.extras ?: Bundle()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletActivityViewModel(
                WalletRepo(AppSettings.getApiBaseUrl(), getString(R.string.wallet_publish_key), Locale.getDefault().language),
                WalletConfig(
                    WalletPage.fromReference(extras.getString("walletLanding")) ?: WalletPage.Manage,
                    extras.getBoolean("shouldWalletVerify"),
                    WalletConfig.WalletColor("#1565C0", "#FFFFFF", "#90CAF9"),
                ),
                extras.getString("walletMultiPass").orEmpty(),
            ) as T
        })[WalletActivityViewModel::class.java]
        viewModel.passcodeState.observe(this, WalletObserver(this, 0))
        viewModel.tokenError.observe(this, WalletObserver(this, 1))
        viewModel.resultCode.observe(this, WalletObserver(this, 2))
        viewModel.state.observe(this) { if (it.status == WalletStatus.Active) viewModel.passcodeState.value = PasscodeState(viewModel.user.hasPasscode) }
        viewModel.state.observe(this, DispatchingObserver(progressBar, this))
        if (savedInstanceState == null) viewModel.login()
    }

    fun setThemeColor(color: Int) {
        window.statusBarColor = color
    }

    /** Keeps code as the result the shop gets when the wallet closes. */
    fun onResultCode(code: WalletResultCode, redirectUrl: String? = null) {
        setResult(RESULT_OK, Intent().putExtra("walletResultCode", code.name).putExtra("walletRedirectUrl", redirectUrl))
    }

    fun handle(code: WalletResultCode) = finishWithResult(code)

    fun finishWithResult(code: WalletResultCode, redirectUrl: String? = null) {
        onResultCode(code, redirectUrl)
        finish()
    }
}
