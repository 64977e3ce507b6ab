/*
 * Bottom-bar icon item that inflates its layout into itself and lazily hands its badge, custom
 * icon, default icon and name views to BaseIconItemView. resetIcons hides both icon views and
 * clears any badge text. setIconActive switches the default icon's font glyph between the active
 * and normal codes from customUIBarIconData. It skips fixed icons and NavToCustomUrl actions. When
 * no bar data is set, action reports NavigationAction.None.
 */
package app.customui.view

import app.customview.BaseIconItemView
import app.customview.IconItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.IconType
import app.main.LayoutIds
import app.main.ViewIds
import app.utils.BadgeImpl
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction

/**
 * attrs goes to the superclass for XML inflation; defStateStyle is not used.
 */
class BottomBarIconItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStateStyle: Int = 0
) : BaseIconItemView(context, attrs), IconItem {

    /**
     * With attachToRoot set to true, inflate returns this view itself, so the lookups below search
     * the children inflated from the layout.
     */
    val itemView: View = LayoutInflater.from(context)
        .inflate(
            LayoutIds.custom_ui_bottom_bar_icon,
            this,
            true
        )

    /**
     * The cast fails with ClassCastException if the badge id in the layout is not a LinearLayout.
     */
    override val badgeContainer: View by lazy {
        itemView.findViewById<View>(ViewIds.bottom_navigation_view_item_badge) as LinearLayout
    }
    override val customIconView: ImageView by lazy {
        itemView.findViewById<View>(ViewIds.bottom_navigation_view_item_custom_icon) as ImageView
    }
    override val defaultIconView: IconTextView by lazy {
        itemView.findViewById<View>(ViewIds.bottom_navigation_view_item_icon) as IconTextView
    }

    /**
     * The name view is resolved by the BottomBarIconNameLazy initializer on first access, not by
     * an inline lookup.
     */
    override val iconNameView: TextView by lazy(BottomBarIconNameLazy(this))

    override fun resetIcons() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
        // The cast assumes any badge set here is a BadgeImpl; any other badge type throws.
        badge?.also {
            (it as BadgeImpl).setBadgeText(null)
        }
    }

    override val action: NavigationAction
        get() = customUIBarIconData?.action ?: NavigationAction.None

    override fun setIconActive(isActive: Boolean) {
        // Fixed icons and custom-URL actions keep whatever glyph they already show.
        if (!isFixedIcon && customUIBarIconData?.action != NavigationAction.NavToCustomUrl) {

            val iconCode = if (isActive) {
                IconType.fromValue(
                    customUIBarIconData?.icon?.active
                )
            } else {
                IconType.fromValue(
                    customUIBarIconData?.icon?.normal
                )
            }

            // When fromValue yields null for an unknown or missing code, the current glyph is left
            // unchanged.
            iconCode?.run {
                defaultIconView.text = context.getString(iconFont)
            }
        }
    }
}
