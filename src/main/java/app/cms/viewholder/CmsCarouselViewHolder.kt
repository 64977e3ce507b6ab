/*
 * Shows banner images as swipeable ViewPager2 pages. bind applies the module's background and
 * builds a fresh PageAdapter from the images split into groups of perPage. The PageAdapter lays
 * each group out as a horizontal row of equally weighted images. Each image loads through
 * ImageLoader, and a tap reports that image's material to the listener.
 */
package app.cms.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBannerData
import app.image.ImageLoader
import app.main.DrawableRes2
import app.main.ViewIds
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/** A banner carousel: one page per image (or per group of [perPage] images); a tap opens its link. */
open class CmsCarouselViewHolder(itemView: View, val listener: CmsAdapter.BannerClickListener, private val perPage: Int = 1) :
    CmsBaseViewHolder(itemView) {
    /**
     * Subclasses also use this pager, for example to advance pages on a timer.
     */
    val pager: ViewPager2 = itemView.findViewById(ViewIds.cms_carousel_pager)!!

    override fun bind(data: Any?) {
        val banner = (data as CmsBannerData).banner
        CmsSpaceUtil.applySpace(banner.cmsSpaceInfo, itemView)
        // A new adapter on each bind starts the pager again from the first page. chunked needs
        // perPage above zero. With 5 images and perPage 2 the pages hold 2, 2 and 1 images, and
        // the lone last image fills its row.
        pager.adapter = PageAdapter(banner.cmsBannerMaterial.chunked(perPage))
    }

    private inner class PageAdapter(val pages: List<List<CmsBannerMaterial>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = android.widget.LinearLayout(parent.context)
            row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as android.widget.LinearLayout
            // Rows are recycled between pages, so the previous page's images are cleared first.
            row.removeAllViews()
            for (material in pages[position]) {
                val image = ImageView(row.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                image.contentDescription = material.altText
                ImageLoader.with(row.context).loadImage(material.imgUrl, image, DrawableRes2.bg_default, DrawableRes2.ic_cms_nodata)
                image.setOnClickListener { listener.onBannerClick(material) }
                // Zero width with weight 1 gives each image an equal share of the row.
                row.addView(image, android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }
}
