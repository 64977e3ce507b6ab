/*
 * Builds a product block in code: an optional title, then one row, horizontal or vertical, holding
 * one cell per product with its image, title and price. Each call rebuilds the block, and the
 * caller's factory supplies each cell's tap listener.
 */
package app.cms.base

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import app.main.DrawableRes2
import com.torlanix.data.model.cms.model.data.CmsProduct

/** The view of a product module: it lays out the products it is given, a tap on one goes to the listener [onProduct] gives it. */
class CmsLoader(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showProducts(title: String?, products: List<CmsProduct>, horizontal: Boolean, onProduct: (CmsProduct) -> android.view.View.OnClickListener) {
        // Drops the previous call's views so that repeated calls don't stack.
        removeAllViews()
        if (!title.isNullOrEmpty()) addView(TextView(context).apply { text = title })
        val row = LinearLayout(context).apply { orientation = if (horizontal) HORIZONTAL else VERTICAL }
        for (product in products) {
            val cell = LinearLayout(context).apply { orientation = VERTICAL }
            val image = android.widget.ImageView(context)
            ImageLoader.with(context).loadImage(product.picUrl, image, DrawableRes2.bg_default, DrawableRes2.ic_cms_nodata)
            // The image height is a fixed 96 dp, converted to pixels for this screen.
            cell.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, app.util.DimensionUtils.dpToPx(96, resources.displayMetrics)))
            cell.addView(TextView(context).apply { text = product.title })
            cell.addView(TextView(context).apply { text = product.price })
            cell.setOnClickListener(onProduct(product))
            // In a horizontal row each cell gets zero width and weight 1, so the products share
            // the width equally; for example, 3 products get a third each.
            row.addView(cell, if (horizontal) LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) else LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(row)
    }
}
