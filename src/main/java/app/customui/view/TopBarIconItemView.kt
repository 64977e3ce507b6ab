/*
 * Top-bar icon item that inflates its layout into itself and lazily exposes the badge container,
 * default icon and custom icon views to BaseIconItemView. Unlike the bottom-bar and side-bar
 * items, it does not override the name view.
 */
package app.customui.view

import app.customview.BaseIconItemView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.base.views.custom.IconTextView

class TopBarIconItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStateStyle: Int = 0
) : BaseIconItemView(context, attrs) {

    /**
     * Inflating with attachToRoot true returns this view, so itemView searches hit the top-bar
     * children.
     */
    val itemView: View = LayoutInflater.from(context)
        .inflate(
            LayoutIds.custom_ui_top_bar_icon,
            this,
            true
        )
    override val badgeContainer: View by lazy {
        itemView.findViewById<View>(ViewIds.top_bar_view_item_badge) as LinearLayout
    }
    override val defaultIconView: IconTextView by lazy {
        itemView.findViewById<View>(ViewIds.icon_default) as IconTextView
    }
    override val customIconView: ImageView by lazy {
        itemView.findViewById<View>(ViewIds.icon_custom) as ImageView
    }
}
