package app.cms.viewholder

import android.view.View
import app.cms.adapter.CmsAdapter

/** A banner carousel that shows two images a page. */
class CmsCarouselTwoImgViewHolder(itemView: View, listener: CmsAdapter.BannerClickListener) :
    CmsCarouselViewHolder(itemView, listener, 2)
