package app.cms.viewholder

import android.view.View
import app.cms.data.CmsTitleData
import com.torlanix.cms.views.CmsTitleView

/** A module's title row; a title that is off or hidden is not shown. */
class CmsTitleViewHolder(val titleView: CmsTitleView) : CmsBaseViewHolder(titleView) {
    override fun bind(data: Any?) {
        val item = data as CmsTitleData
        CmsSpaceUtil.applySpace(item.spaceInfo, titleView)
        val pad = PrefsHelper.dpToPx(titleView, 10f)
        titleView.setPadding(pad, pad, pad, pad)
        titleView.text = item.title.title
        titleView.visibility = if (item.title.isTurnOn && !item.title.isHide) View.VISIBLE else View.GONE
    }
}
