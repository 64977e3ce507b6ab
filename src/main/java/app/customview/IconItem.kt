package app.customview

import com.torlanix.data.model.customui.NavigationAction

/** A bar icon that can be marked as the current one. */
interface IconItem {
    val action: NavigationAction
    fun setIconActive(isActive: Boolean)
}
