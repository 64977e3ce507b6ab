package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.main.StringRes2
import com.garravio.sdk.wallet.WalletResultCode
import navigation.FragmentRoute
import router.Router

/**
 * The member's stored value, opened by the member card's route "WalletFragment": the shop's wallet launcher opens
 * the wallet's home; the page closes once the wallet is done with. With the wallet off, or for a user the wallet
 * refuses (IllegalUser), it says so.
 */
class WalletEntryFragment : Fragment() {
    lateinit var launcher: WalletLauncher
    lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = WalletLauncher.Factory.create(this) { done ->
            if (done) activity?.finish()
            else if ((launcher as WalletFragmentLauncher).lastResult?.resultCode == WalletResultCode.IllegalUser.name) message.text = getString(StringRes2.wallet_entry_illegal_user)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        message = TextView(context)
        val open = Button(context).apply {
            text = getString(StringRes2.wallet_entry_open)
            setOnClickListener { open() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(open)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) open()
    }

    private fun open() {
        if (launcher === NoOpWalletLauncher) message.text = getString(StringRes2.wallet_entry_off)
        launcher.performAction(WalletAction.Manage, shouldVerify = true, shouldWelcome = false)
    }

    companion object {
        const val ROUTE = "com.torlanix.base.router.args.WalletFragment"

        @JvmStatic
        fun registerRoutes() = Router.register(ROUTE) { context, args ->
            FragmentRoute.forClass(WalletEntryFragment::class.java).apply { arguments = args }.open(context)
        }
    }
}
