/*
 * Binds a CMS banner block shown as a two-column, one-row grid of images. The grid and its two
 * image children are built once when the holder is created, and bind only refreshes them. bind
 * first applies spacing from the banner's space info, which may hide the grid entirely. It then
 * maps material i onto child i, loading that image and attaching a ClickDispatcher, and clears any
 * child that has no material.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsColumnsData
import app.cms.membercard.CmsPaddingCalculator
import app.clicks.ClickDispatcher
import app.image.ImageLoader
import app.main.DrawableRes2
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

class CmsColumnsViewHolder(itemView: View, val listener: CmsAdapter.BannerClickListener) :
    CmsBaseViewHolder(itemView) {

    private val columnsView = itemView.findViewById<CmsColumnsView>(ViewIds.cms_item_view_columns_columnsview)

    /**
     * The layout is fixed at two image slots. Materials beyond index 1 are never shown because
     * bind adds no children.
     */
    init {
        columnsView.setColumn(2)
        columnsView.setRow(1)

        val iconImg1 =
            LayoutInflater.from(itemView.context).inflate(LayoutIds.cms_item_view_columns_img, columnsView, false)
        val iconImg2 =
            LayoutInflater.from(itemView.context).inflate(LayoutIds.cms_item_view_columns_img, columnsView, false)
        columnsView.addView(iconImg1)
        columnsView.addView(iconImg2)
    }

    override fun bind(o: Any?) {
        // A null argument is allowed. Spacing is then left as it is, and no child is touched
        // because bannerMaterial is null.
        val columnsData = o as CmsColumnsData?
        val banner = columnsData?.banner
        val bannerMaterial = banner?.cmsBannerMaterial
        val childCount = columnsView.childCount

        columnsData?.banner?.cmsSpaceInfo?.let { spaceInfo ->
            CmsSpaceUtil.applySpace(spaceInfo, itemView)

            var paddingLeft = PrefsHelper.dpToPx(itemView, 10F)
            var paddingRight = PrefsHelper.dpToPx(itemView, 10F)
            var paddingTop = PrefsHelper.dpToPx(itemView, 5F)
            var paddingBottom = PrefsHelper.dpToPx(itemView, 5F)
            val heightPixels = itemView.resources.displayMetrics.heightPixels
            val widthPixels = itemView.resources.displayMetrics.widthPixels

            // Defaults stay in place unless spacing is "custom" (any case) and the matching value
            // is set.
            if (spaceInfo.spacingSetting.equals("custom", true)) {
                if (spaceInfo.paddingBottom != null) {
                    paddingBottom = CmsPaddingCalculator.calculate(spaceInfo.paddingBottom, heightPixels, 100)
                }

                if (spaceInfo.paddingTop != null) {
                    val cmsPaddingTop: Int = spaceInfo.paddingTop!!

                    // A missing banner, title or isTurnOn counts as off, so custom top padding
                    // applies then.
                    if (!(banner?.cmsTitle?.isTurnOn ?: false)) {
                        // Top padding is computed directly with integer math. For example, 5 with
                        // heightPixels 2000 gives 5 * 2000 / 100 = 100 px.
                        paddingTop = cmsPaddingTop * heightPixels / 100
                    }
                }

                if (spaceInfo.paddingLeft != null) {
                    paddingLeft = CmsPaddingCalculator.calculate(spaceInfo.paddingLeft, widthPixels, 100)
                }

                if (spaceInfo.paddingRight != null) {
                    paddingRight = CmsPaddingCalculator.calculate(spaceInfo.paddingRight, widthPixels, 100)
                }
            }

            // A hidden title hides the whole grid and zeroes the padding, discarding the values
            // computed above.
            if (columnsData.banner.cmsTitle.isHide) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }

        // The is-check below skips any entry that is not a CmsImageView, including a null child.
        for (i in 0..childCount) {
            val child = columnsView.getChildAt(i)

            if (bannerMaterial != null && child is CmsImageView) {
                // This is the last valid material index. Children past the material count have
                // their image and listener cleared.
                val bannerMaterialLen = bannerMaterial.size - 1

                // With one material, bannerMaterialLen is 0. Child 0 is bound, and child 1 has its
                // image and listener cleared.
                if (bannerMaterialLen >= i) {
                    val bm = bannerMaterial[i]

                    // 如果有圖片高度則顯示實際大小，沒有抓到則顯示 1:1
                    if (bm != null && bm.imgHeight != 0) {
                        child.setPicHeight(bm.imgHeight)
                        child.setPicWidth(bm.imgWidth)
                        child.setPercentage(null)
                    } else {
                        child.setPercentage(1.0)
                    }
                    // The dispatcher gets this holder and the material, and the material may be
                    // null.
                    child.setOnClickListener(ClickDispatcher(this, bm))

                    val context = itemView.context
                    val imgUrl = bm?.imgUrl
                    val scaleType = ImageView.ScaleType.FIT_CENTER
                    // A null material counts as a preset image.
                    val isPresetImage = bm?.isPresetImage ?: true
                    // A preset image with a URL fits inside the slot with the default background
                    // as error image. Otherwise the view is centered with the no-data drawable. A
                    // non-preset image is made INVISIBLE, so its grid slot keeps its space.
                    if (imgUrl != null && isPresetImage) {
                        child.scaleType = scaleType
                        ImageLoader.get(context)
                            .loadImage(imgUrl, child, DrawableRes2.bg_default, DrawableRes2.bg_default)
                        child.visibility = View.VISIBLE
                    } else {
                        child.scaleType = ImageView.ScaleType.CENTER
                        ImageLoader.get(context)
                            .loadImage(imgUrl, child, DrawableRes2.bg_default, DrawableRes2.ic_cms_nodata)
                        child.visibility = if (isPresetImage) View.VISIBLE else View.INVISIBLE
                    }
                } else {
                    child.setOnClickListener(null)
                    child.setImageDrawable(null)
                }
            }
        }
    }
}
