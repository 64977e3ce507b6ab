package wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.cms.AppConfig
import app.ui.observers.DispatchingObserver
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletServiceImpl
import kotlinx.coroutines.launch

/**
 * The shop fragment's wallet launcher: exchanges the member's multipass for a wallet token, then opens the
 * asked page through the wallet service; without a token the page goes on as a wallet-redirect link.
 */
class WalletFragmentLauncher(
    private val activity: FragmentActivity,
    private val owner: LifecycleOwner,
    caller: ActivityResultCaller,
    onResult: ((Boolean) -> Unit)?,
) : WalletLauncher {
    private var listener = onResult
    val resultListener get() = listener
    /** The wallet's last result, as it came back. */
    var lastResult: WalletResult? = null
    val service = WalletServiceImpl(caller)
    private val result = MutableLiveData<Boolean>()
    private val launchInfo = MutableLiveData<WalletLaunchInfo>()
    val launcher = caller.registerForActivityResult(RedirectContract) { result.value = it }

    /** Opens a wallet-redirect link in this app; OK means the wallet page was done. */
    object RedirectContract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) = Intent(Intent.ACTION_VIEW, Uri.parse(input)).setPackage(context.packageName)

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    }

    init {
        result.observe(owner, WalletObserver(this))
        launchInfo.observe(owner, DispatchingObserver(this) { r ->
            lastResult = r as WalletResult
            result.value = r.resultCode in setOf("Success", "PayResultSuccess")
        })
    }

    override fun setResultListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    override fun performAction(walletAction: WalletAction, shouldVerify: Boolean, shouldWelcome: Boolean) {
        owner.lifecycleScope.launch {
            val token = runCatching { MultipassRepo().getMultiPassToken(AppConfig.getShopId(), AppConfig.getMemberId().toString()).token }.getOrNull()
            launchInfo.value = WalletLaunchInfo(token, walletAction.toDestination(), shouldVerify, shouldWelcome)
        }
    }
}
