/*
 * Forwards each LiveData integer to BadgeController. For any kind other than 0, it also puts the
 * value into the target view's content description.
 */
package app.badge

import androidx.lifecycle.Observer
import app.main.StringRes2
import app.utils.Badge
import app.utils.CountBadge
import com.torlanix.data.model.customui.type.BadgeMode

internal class BadgeObserver(
    private val controller: BadgeController,
    private val badge: Badge,
    private val mode: BadgeMode,
    private val kind: Int
) : Observer<Int> {

    override fun onChanged(value: Int) {
        when (kind) {
            0 -> controller.updateBadge(badge, mode, value)
            else -> {
                // When kind is not 0, the badge must be a CountBadge, or the cast after this
                // update throws ClassCastException.
                controller.updateBadge(badge, mode, value)
                (badge as CountBadge).targetView.let { v ->
                    v.contentDescription = String.format(
                        v.context.getString(StringRes2.content_des_fav_button_badge), "$value"
                    )
                }
            }
        }
    }
}
