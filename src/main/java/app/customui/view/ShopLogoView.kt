/*
 * Section view that shows a shop logo. setup returns early for wrappers that are not
 * CustomUIShopLogoData. Otherwise it loads the wrapper's custom logo URL through ImageLoader, or
 * falls back to a drawable picked by whether AppConfig marks the app as a brand app.
 */
package app.customui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.customview.SectionView
import app.cms.AppConfig
import app.main.DrawableRes2
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import app.core.AppContainer
import app.image.ImageLoader
import text.StringUtils

class ShopLogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SectionView {

    /**
     * attachToRoot true makes inflate return this view, so itemView is the container holding the
     * inflated logo layout.
     */
    val itemView: View = LayoutInflater.from(context)
            .inflate(
                    LayoutIds.custom_ui_shop_logo_view,
                    this,
                    true
            )

    /**
     * The lookup runs on first access, after the layout has already been inflated in construction.
     */
    val imageView: ImageView by lazy {
        itemView.findViewById<View>(ViewIds.custom_ui_shop_logo) as ImageView
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper<*>) {
        if (sectionWrapper !is CustomUIShopLogoData) {
            return
        }

        // The fallback is resolved even when a custom URL will be used instead.
        val defaultLogo: Drawable? = if (AppConfig.appSetting.isBrandApp) {
            ContextCompat.getDrawable(context, DrawableRes2.shoplogo_brand)
        } else {
            AppContainer.logoProvider().defaultDrawable
        }

        // Both a null and an empty URL take the fallback branch.
        if (!StringUtils.isNullOrEmpty(sectionWrapper.customShopLogoUrl)) {
            ImageLoader.with(context).load(sectionWrapper.customShopLogoUrl, imageView)
        } else {
            // If the fallback drawable is null, setImageDrawable(null) leaves the view with no
            // image.
            imageView.setImageDrawable(defaultLogo)
        }
    }

}
