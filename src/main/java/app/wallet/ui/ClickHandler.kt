/*
 * Click listener for a settings fragment whose kind picks the response: 0 navigates back, and any
 * other value dismisses the fragment.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.SettingsFragment

internal class ClickHandler(
    private val target: SettingsFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        (target to kind).let { (context, type) ->
            when (type) {
                0 -> context.navigator().navigateBack()
                else -> context.dismiss()
            }
        }
    }
}
