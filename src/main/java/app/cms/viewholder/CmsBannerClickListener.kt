package app.cms.viewholder

import android.view.View
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/** A tap on a cell of the 2 x 2 banner grid: hands its image to the adapter's banner listener. */
class CmsBannerClickListener(private val holder: CmsColumnsTwoViewHolder, private val material: CmsBannerMaterial) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.clickListener.onBannerClick(material)
    }
}
