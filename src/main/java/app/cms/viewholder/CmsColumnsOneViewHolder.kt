/*
 * Stacks banner images in a one-column CmsColumnsView, one row per image. Each image view is
 * inflated from a layout, loaded through ImageLoader, and reports its material to the listener
 * when tapped.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBannerData
import app.image.ImageLoader
import app.main.DrawableRes2
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

/** Banner images stacked one a row; a tap opens the image's link. */
class CmsColumnsOneViewHolder(itemView: View, val listener: CmsAdapter.BannerClickListener) : CmsBaseViewHolder(itemView) {
    private val columnsView = itemView.findViewById<CmsColumnsView>(ViewIds.cms_item_view_columns_columnsview)!!

    init {
        // Set once here, since every bind keeps a single column and changes only the row count.
        columnsView.column = 1
    }

    override fun bind(data: Any?) {
        val banner = (data as CmsBannerData).banner
        CmsSpaceUtil.applySpace(banner.cmsSpaceInfo, itemView)
        // Clears the previous bind's images before adding new ones, so recycled rows don't pile
        // them up.
        columnsView.removeAllViews()
        columnsView.row = banner.cmsBannerMaterial.size
        for (material in banner.cmsBannerMaterial) {
            val image = LayoutInflater.from(itemView.context)
                .inflate(LayoutIds.cms_item_view_columns_img, columnsView, false) as CmsImageView
            // Only a non-zero image height applies the material's own width and height and clears
            // the percentage. A height of 0 leaves the inflated view's default sizing as it is.
            if (material.imgHeight != 0) {
                image.picWidth = material.imgWidth
                image.picHeight = material.imgHeight
                image.percentage = null
            }
            ImageLoader.with(itemView.context).loadImage(material.imgUrl, image, DrawableRes2.bg_default, DrawableRes2.ic_cms_nodata)
            image.setOnClickListener { listener.onBannerClick(material) }
            columnsView.addView(image)
        }
    }
}
