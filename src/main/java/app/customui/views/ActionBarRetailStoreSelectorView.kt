/*
 * Builds a custom action bar row that shows a shop logo on a background colour. The constructor
 * inflates the action bar layout, adds it as a child, wraps it and its logo in a binding, and sets
 * the theme's main colour for the current shop as the starting background. After construction,
 * callers can override the background colour, the logo image and the logo height. All three
 * setters go through `binding`, which the constructor always assigns.
 */
package app.customui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.LayoutInflaterProvider
import app.databinding.ActionBarRetailStoreSelectorBinding
import app.main.ColorRes
import app.main.LayoutIds
import app.main.ViewIds
import app.util.DimensionUtils
import app.common.ShopSession
import theme.ThemeManager

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class ActionBarRetailStoreSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned in `init` before any setter can run; if the logo lookup fails, construction throws
     * and no instance exists.
     */
    lateinit var binding: ActionBarRetailStoreSelectorBinding

    init {
        // Inflate layout
        val layoutInflater = LayoutInflaterProvider.getLayoutInflater(context)
        // Passing `this` with attachToRoot false lets the layout parameters be built for a
        // ConstraintLayout parent, and the view is then added explicitly on the next step.
        val actionbarView = layoutInflater.inflate(
            LayoutIds.actionbar_retail_store_selector,
            this,
            false
        )
        addView(actionbarView)

        // View Binding
        val shopLogoId = ViewIds.actionbar_shop_logo
        // A layout without the logo view makes the constructor throw, with the resource name of
        // the missing ID in the message.
        val shopLogo = ViewBindings.findChildViewById<ImageView>(actionbarView, shopLogoId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + actionbarView.resources.getResourceName(shopLogoId)
            )
        // The cast throws if the inflated root is not a ConstraintLayout.
        binding = ActionBarRetailStoreSelectorBinding(actionbarView as ConstraintLayout, shopLogo)

        // Default values
        setBackgroundColor(ThemeManager.getInstance().getColor(ShopSession.getCurrentShopId(), ColorRes.default_main_theme_color))
    }

    /**
     * Replaces the themed default background set in the constructor.
     */
    fun setCustomBackgroundColor(@ColorInt color: Int) {
        background = ColorDrawable(color)
    }

    fun setCustomLogo(@DrawableRes logo: Int) {
        binding.shopLogo.setImageResource(logo)
    }

    /**
     * `height` is in dp and is converted with the current display metrics, so the same value gives
     * more pixels on denser screens.
     */
    fun setLogoHeight(height: Int) {
        val dpToPx = DimensionUtils.dpToPx(height, context.resources.displayMetrics)

        // Only the existing params object is changed, so the new height applies on the next layout
        // pass.
        binding.shopLogo.layoutParams.apply {
            this.height = dpToPx
        }
    }
}
