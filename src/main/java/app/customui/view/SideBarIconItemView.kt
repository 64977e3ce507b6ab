/*
 * Side-bar icon item that inflates its own layout into itself and gives BaseIconItemView lazy
 * access to its badge container, custom icon, default icon and name views. Each view is found by
 * id the first time it is read.
 */
package app.customui.view

import app.customview.BaseIconItemView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.base.views.custom.IconTextView

internal class SideBarIconItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStateStyle: Int = 0
) : BaseIconItemView(context, attrs) {

    /**
     * attachToRoot true means inflate returns this view, so the findViewById calls below search
     * the inflated side-bar children.
     */
    val itemView: View = LayoutInflater.from(context)
        .inflate(
            LayoutIds.custom_ui_side_bar_icon,
            this,
            true
        )

    override val badgeContainer: View by lazy {
        itemView.findViewById<View>(ViewIds.icon_item_view_badge) as LinearLayout
    }
    override val customIconView: ImageView by lazy {
        itemView.findViewById<View>(ViewIds.custom_icon_item_view) as ImageView
    }
    override val defaultIconView: IconTextView by lazy {
        itemView.findViewById<View>(ViewIds.default_icon_item_view) as IconTextView
    }

    /**
     * The name view comes from the SideBarIconNameLazy initializer, which runs only on first
     * access.
     */
    override val iconNameView: TextView by lazy(SideBarIconNameLazy(this))
}
