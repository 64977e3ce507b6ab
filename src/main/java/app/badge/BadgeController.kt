/*
 * Gets a BadgeViewModel scoped to the hosting context and turns a badge mode plus a numeric value
 * into a badge count.
 */
package app.badge

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cytero.PromotionSpHelper
import app.utils.Badge
import com.torlanix.data.model.customui.type.BadgeMode

internal class BadgeController(private val context: Context) {

    private val viewModel: BadgeViewModel

    init {
        // The context must be a ViewModelStoreOwner, or construction fails with
        // ClassCastException.
        val owner = context as? ViewModelStoreOwner
            ?: throw ClassCastException(
                "${BadgeController::class.java.name}: view context type is not ViewModelStoreOwner"
            )

        val factory = BadgeViewModelFactory(PromotionSpHelper(context))
        // ViewModelProvider returns any instance already held by this owner, so controllers on one
        // owner share state.
        viewModel = ViewModelProvider(owner, factory)[BadgeViewModel::class.java]
    }

    fun updateBadge(badge: Badge, mode: BadgeMode, value: Int) {
        when (mode) {
            // Dot mode passes -1 for any positive value and 0 otherwise; for example, value 5
            // gives -1.
            BadgeMode.Dot -> (if (value > 0) -1 else 0).let {
                badge.setBadgeCount(it)
            }
            BadgeMode.Count -> (value).let {
                badge.setBadgeCount(it)
            }
            else -> (0).let {
                badge.setBadgeCount(it)
            }
        }
    }

}
