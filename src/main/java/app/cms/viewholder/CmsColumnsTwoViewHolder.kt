/*
 * Binds CMS column data into a two-by-two grid of four image cells that are inflated once and
 * reused on every bind. Padding follows the same rules as the three-column row: 5 dp top and
 * bottom and 10 dp at the sides, with custom vertical values taken as percentages of screen
 * height. The differences are in how cells are filled. Clicks go through CmsBannerClickListener,
 * and preset images use FIT_CENTER. Cells with no material are also made non-clickable and
 * invisible, so a short list leaves gaps that still hold their place in the grid.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsColumnsData
import app.image.ImageLoader
import app.main.R
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

open class CmsColumnsTwoViewHolder(
    itemView: View,
    val clickListener: CmsAdapter.BannerClickListener
) : CmsBaseViewHolder(itemView) {

    private val columnsView =
        itemView.findViewById<CmsColumnsView>(R.id.cms_item_view_columns_columnsview)

    init {
        // Two columns by two rows matches the four cells added below; the loop in bind covers
        // every child, so the inflate count sets how many materials can appear.
        columnsView.column = 2
        columnsView.row = 2

        LayoutInflater.from(itemView.context).apply {
            columnsView.addView(
                inflate(
                    R.layout.cms_item_view_columns_img,
                    columnsView,
                    false
                ) as CmsImageView
            )
            columnsView.addView(
                inflate(
                    R.layout.cms_item_view_columns_img,
                    columnsView,
                    false
                ) as CmsImageView
            )
            columnsView.addView(
                inflate(
                    R.layout.cms_item_view_columns_img,
                    columnsView,
                    false
                ) as CmsImageView
            )
            columnsView.addView(
                inflate(
                    R.layout.cms_item_view_columns_img,
                    columnsView,
                    false
                ) as CmsImageView
            )
        }
    }

    override fun bind(data: Any?) {
        // Throws if data is null or not CmsColumnsData.
        val data2: CmsColumnsData = data as CmsColumnsData
        data2.banner.apply {
            val cmsSpaceInfo = cmsSpaceInfo

            val screenHeight = itemView.resources.displayMetrics.heightPixels
            var paddingTop = PrefsHelper.dpToPx(itemView, 5.0f)
            var paddingBottom = PrefsHelper.dpToPx(itemView, 5.0f)

            CmsSpaceUtil.applySpaceInfo(cmsSpaceInfo, itemView)

            val paddingLeft = PrefsHelper.dpToPx(itemView, 10.0f)
            val paddingRight = PrefsHelper.dpToPx(itemView, 10.0f)

            if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
                cmsSpaceInfo.paddingBottom?.let {
                    // For a 2000 px tall screen and a value of 3, the padding is 2000 * 3 / 100 =
                    // 60 px.
                    paddingBottom = screenHeight * (it.toInt()) / 100
                }
                // The custom top padding is only applied while the title is turned off
                if (cmsSpaceInfo.paddingTop != null && !cmsTitle.isTurnOn) {
                    cmsSpaceInfo.paddingTop.let {
                        paddingTop = screenHeight * (it.toInt()) / 100
                    }
                }
            }

            // A hidden title removes the grid from layout and zeroes the padding without touching
            // the cells.
            if (data2.banner.cmsTitle.isHide) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

                for (i in 0 until columnsView.childCount) {

                    val v = columnsView.getChildAt(i)

                    // This guard avoids indexing past the materials list. Cells beyond it are
                    // cleared and hidden.
                    if (v is CmsImageView && cmsBannerMaterial.size - 1 >= i) {
                        cmsBannerMaterial[i].let {

                            // A zero height falls back to percentage 1.0; otherwise the material's
                            // width and height are set and the percentage is cleared.
                            if (it.imgHeight != 0) {
                                v.apply {
                                    picHeight = it.imgHeight
                                    picWidth = it.imgWidth
                                    percentage = null
                                }
                            } else {
                                v.percentage = 1.0
                            }

                            // Set on each bind so a recycled cell always reports the material it
                            // currently shows.
                            v.setOnClickListener(CmsBannerClickListener(this@CmsColumnsTwoViewHolder, it))
                            v.setImageView(it)
                        }
                    } else if (v is CmsImageView) {
                        v.setOnClickListener(null)
                        // Set after removing the listener, because setting any listener makes the
                        // view clickable again.
                        v.isClickable = false
                        v.setImageDrawable(null)
                        // INVISIBLE rather than GONE keeps the empty cell's slot; a later bind
                        // that fills the cell gets its visibility back from setImageView.
                        v.visibility = View.INVISIBLE
                    }
                }
            }
        }

    }

    /**
     * Preset images that have a URL are fitted inside the cell and always shown. Everything else
     * is centered, uses ic_cms_nodata as the second drawable and stays invisible unless it is a
     * preset.
     */
    private fun ImageView.setImageView(cmsBannerMaterial: CmsBannerMaterial) {
        val context = itemView.context

        val url = cmsBannerMaterial.imgUrl

        if (url != null && cmsBannerMaterial.isPresetImage) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.with(context).load(url, this, R.drawable.bg_default,
                    R.drawable.bg_default)
            visibility = View.VISIBLE
        } else {
            scaleType = ImageView.ScaleType.CENTER
            ImageLoader.with(context).load(
                    url,
                    this,
                    R.drawable.bg_default,
                    R.drawable.ic_cms_nodata)
            visibility = if (cmsBannerMaterial.isPresetImage) View.VISIBLE else View.INVISIBLE
        }

    }
}
