/*
 * Base for vertical bar icon views. Subclasses supply the icon, badge and optional name views, and
 * setup fills them from the section's bar icon data. It shows either the custom image or the font
 * glyph, never both. It hides the badge area when the badge mode is None.
 */
package app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.IconType
import app.image.ImageLoader
import app.utils.Badge
import app.utils.CountBadge
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.BadgeMode

/** A bar icon section: a glyph or a custom image, an optional name and a badge. */
abstract class BaseIconItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), SectionView {
    abstract val badgeContainer: View
    abstract val customIconView: ImageView
    abstract val defaultIconView: IconTextView
    /**
     * Null by default, so subclasses without a name label skip setting the name.
     */
    open val iconNameView: TextView? = null

    var customUIBarIconData: CustomUIBarIconData? = null
    var badge: Badge? = null
    /**
     * False when no icon data has been set up yet.
     */
    val isFixedIcon: Boolean
        get() = customUIBarIconData?.isFixedIcon == true

    init {
        orientation = VERTICAL
    }

    /**
     * Hides both icon kinds so setup can then show exactly one of them.
     */
    open fun resetIcons() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper<*>) {
        // Sections whose data is not bar icon data leave the view unchanged.
        val data = sectionWrapper.data as? CustomUIBarIconData ?: return
        customUIBarIconData = data
        // A new badge is made on each setup; badgeContainer must be a LinearLayout, or this cast
        // throws.
        badge = CountBadge(this, badgeContainer as LinearLayout)
        resetIcons()
        iconNameView?.text = data.name
        // A null or empty custom URL falls back to the glyph.
        if (!data.customIconUrl.isNullOrEmpty()) {
            customIconView.visibility = View.VISIBLE
            ImageLoader.with(context).load(data.customIconUrl, customIconView)
        } else {
            defaultIconView.visibility = View.VISIBLE
            // An unknown or missing icon value leaves the glyph view visible with whatever text it
            // had before.
            IconType.fromValue(data.icon?.normal)?.let { defaultIconView.text = context.getString(it.iconFont) }
        }
        badgeContainer.visibility = if (data.badgeMode == BadgeMode.None) View.GONE else View.VISIBLE
    }
}
