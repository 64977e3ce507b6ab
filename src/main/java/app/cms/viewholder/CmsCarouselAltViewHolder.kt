/*
 * Automatically advances the banner carousel every four seconds while the row is attached,
 * wrapping from the last page to the first. onAttached queues the first turn and onDetached
 * removes it, so the row needs both calls, in that order.
 */
package app.cms.viewholder

import android.view.View
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsBannerData

/** The carousel variant that turns its pages by itself. */
class CmsCarouselAltViewHolder(itemView: View, listener: CmsAdapter.BannerClickListener) :
    CmsCarouselViewHolder(itemView, listener), LifecycleAwareViewHolder {
    private val turn = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            // With three pages, page 2 goes to (2 + 1) % 3 = 0. With one page or none the page
            // stays put, but the runnable still re-queues itself.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            pager.postDelayed(this, 4000)
        }
    }

    override fun bind(data: Any?) {
        super.bind(data as CmsBannerData)
    }

    override fun onAttached() {
        pager.postDelayed(turn, 4000)
    }

    override fun onDetached() {
        pager.removeCallbacks(turn)
    }
}
