/*
 * Starts a wallet session. The launch extras are read once into a WalletActivityViewModel and
 * login begins, and that view model's LiveData then drive the passcode state, token errors, the
 * progress bar and the result sent back. The shop theme becomes three hex colours. They go into
 * the wallet config and into a WalletStyleViewModel, whose theme the wallet fragments observe as
 * the fragment lifecycle callbacks report them.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.WalletActivityViewModel
import app.wallet.ui.WalletObserver
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletState
import app.ui.observers.DispatchingObserver
import settings.AppSettings
import theme.ThemeManager
import java.util.Locale

/**
 * The wallet: logs in with the shop's multipass token, then opens the landing page it was asked for.
 * The result goes back to the shop as walletResultCode / walletRedirectUrl / walletErrorMessage.
 * Its screens take the shop's colour theme and token errors show as a dialog, through wallet.WalletObserver.
 */
class WalletActivity : AppCompatActivity() {
    lateinit var viewModel: WalletActivityViewModel
    lateinit var progressBar: ProgressBar
    lateinit var style: WalletStyleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_activity)
        progressBar = findViewById<ProgressBar>(R.id.wallet_progress)!!
        val extras = intent.extras ?: Bundle()
        val theme = shopTheme()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletActivityViewModel(
                WalletRepo(AppSettings.getApiBaseUrl(), getString(R.string.wallet_publish_key), Locale.getDefault().language),
                WalletConfig(
                    WalletPage.fromReference(extras.getString("walletLanding")) ?: WalletPage.Manage,
                    extras.getBoolean("shouldWalletVerify"),
                    WalletConfig.WalletColor(theme.colorSet.primary, theme.colorSet.onPrimary, theme.colorSet.secondary),
                ),
                extras.getString("walletMultiPass").orEmpty(),
            ) as T
        })[WalletActivityViewModel::class.java]
        // Passcode state, token errors and the result code each reach a WalletObserver on this
        // activity, told apart only by the number 0, 1 or 2.
        viewModel.passcodeState.observe(this, WalletObserver(this, 0))
        viewModel.tokenError.observe(this, WalletObserver(this, 1))
        // The host is looked up by tag first, so a recreated activity reuses the restored one;
        // commitNow adds a new one at once, before it serves as lifecycle owner on the next line.
        val host = supportFragmentManager.findFragmentByTag(HOST) ?: Fragment().also { supportFragmentManager.beginTransaction().add(it, HOST).commitNow() }
        viewModel.tokenError.observe(host, wallet.WalletObserver(host))
        style = ViewModelProvider(this)[WalletStyleViewModel::class.java]
        style.theme.observe(this, wallet.WalletObserver(style))
        style.theme.value = theme
        // The true flag extends this to child fragments. Dialogs are hooked when created, and
        // other fragments once their view exists, with the view's lifecycle as owner so their
        // observers stop with the view.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is DialogFragment) observe(f, f)
            }

            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = observe(f, f.viewLifecycleOwner)
        }, true)
        viewModel.resultCode.observe(this, WalletObserver(this, 2))
        viewModel.state.observe(this) { if (it.status == WalletStatus.Active) viewModel.passcodeState.value = PasscodeState(viewModel.user.hasPasscode) }
        viewModel.state.observe(this, DispatchingObserver(progressBar, this))
        // Login runs only on a fresh start; a recreated activity keeps the retained view model's
        // state.
        if (savedInstanceState == null) viewModel.login()
    }

    /** The shop's theme colour as the wallet's: white text on it, and a lighter shade of it. */
    private fun shopTheme(): WalletColorTheme {
        val primary = ThemeManager.getInstance().getThemeColor()
        // Drops alpha and keeps six hex digits: 0xFF3366CC gives "#3366CC".
        fun hex(color: Int) = String.format("#%06X", 0xFFFFFF and color)
        // The third colour moves 60 percent toward white: a channel of 51 becomes 51 × 0.4 + 255 ×
        // 0.6 = 173.4, truncated to 173.
        return WalletColorTheme(WalletColorTheme.ColorSet(hex(primary), hex(ThemeManager.getInstance().getButtonTextColor()),
            hex(ColorUtils.blendARGB(primary, android.graphics.Color.WHITE, 0.6f))))
    }

    /** A wallet screen takes the colour theme (its biometric switch its state, the add-card page the card list's failure) by wallet.WalletObserver's id for its kind. */
    private fun observe(screen: Fragment, owner: LifecycleOwner) {
        if (screen is AddCardFragment) screen.cardListViewModel().failed.observe(owner, wallet.WalletObserver(screen))
        // Listed screens get a theme observer; the passcode screen observes its biometric setting
        // instead, and other fragments get none.
        val observer = when (screen) {
            is BalanceFragment -> wallet.WalletObserver(screen)
            is CheckFragment -> wallet.WalletObserver(screen)
            is StoredValueFragment -> wallet.WalletObserver(screen)
            is ManageFragment -> wallet.WalletObserver(screen)
            is ConfirmDialogFragment -> wallet.WalletObserver(screen)
            is ErrorDialogFragment -> wallet.WalletObserver(screen)
            is SettingsFragment -> wallet.WalletObserver(screen)
            is PasscodeFragment -> return screen.viewModel.biometricEnabled.observe(owner, wallet.WalletObserver(screen.biometricSwitch))
            else -> return
        }
        style.theme.observe(owner, observer)
    }

    fun setThemeColor(color: Int) {
        window.statusBarColor = color
    }

    /** Keeps code as the result the shop gets when the wallet closes. */
    fun onResultCode(code: WalletResultCode, redirectUrl: String? = null) {
        // Always RESULT_OK, with the outcome as the code's enum name. A later call replaces the
        // result, and it is delivered only when the activity finishes.
        setResult(RESULT_OK, Intent().putExtra("walletResultCode", code.name).putExtra("walletRedirectUrl", redirectUrl))
    }

    fun handle(code: WalletResultCode) = finishWithResult(code)

    fun finishWithResult(code: WalletResultCode, redirectUrl: String? = null) {
        onResultCode(code, redirectUrl)
        finish()
    }
}

private const val HOST = "wallet.host"
