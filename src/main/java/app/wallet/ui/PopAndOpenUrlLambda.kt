/*
 * Pops the back stack to AddCardFragment, then, if requested, opens the trade state's redirect URL
 * in an external viewer.
 */
package app.wallet.ui

import android.content.Intent
import android.net.Uri
import com.garravio.sdk.wallet.AddCardFragment
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.TradeFragment

class PopAndOpenUrlLambda(
    private val fragment: TradeFragment,
    private val openUrl: Boolean,
    private val tradeState: TradeState
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().navigate(AddCardFragment(), mode = NavigationMode.PopStackAndAdd)
        // Nothing is opened when openUrl is false or the trade state has no redirect URL.
        if (openUrl) {
            val url = tradeState.redirectUrl()
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer as its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(url)
                }
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
