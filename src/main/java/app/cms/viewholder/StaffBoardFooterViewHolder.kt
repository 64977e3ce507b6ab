/*
 * Binds the staff board footer row. It applies the board's spacing and sets the padding, which is
 * 15 dp top and bottom and 0 at the sides by default. With custom spacing, CmsPaddingCalculator
 * derives the bottom padding from screen height and the side padding from screen width. The text
 * falls back to a string resource when the footer text is blank, and clicks are sent with the
 * footer data.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.cms.adapter.CmsAdapter
import app.cms.data.StaffBoardFooterData
import app.cms.membercard.CmsPaddingCalculator
import app.clicks.ClickDispatcher
import app.main.R
import text.StringUtils

class StaffBoardFooterViewHolder(
    itemView: View,
    val listener: CmsAdapter.StaffFooterListener
) : CmsBaseViewHolder(itemView) {

    private val footerView = itemView.findViewById<TextView>(R.id.cms_staff_board_footer)
    override fun bind(data: Any?) {
        data as StaffBoardFooterData

        val cmsSpaceInfo = data.staffBoard.cmsSpaceInfo

        CmsSpaceUtil.applySpaceInfo(cmsSpaceInfo, itemView)
        var paddingLeft = 0
        // Custom spacing never changes the top padding, so it always stays 15 dp.
        var paddingTop = PrefsHelper.dpToPx(itemView, 15.0f)
        var paddingRight = 0
        var paddingBottom = PrefsHelper.dpToPx(itemView, 15.0f)


        if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            val screenHeight: Int = itemView.resources.displayMetrics.heightPixels
            val screenWidth: Int = itemView.resources.displayMetrics.widthPixels

            if (cmsSpaceInfo.paddingBottom != null) {
                paddingBottom =
                    CmsPaddingCalculator.calculate(cmsSpaceInfo.paddingBottom, screenHeight, 100)
            }
            if (cmsSpaceInfo.paddingLeft != null) {
                paddingLeft = CmsPaddingCalculator.calculate(cmsSpaceInfo.paddingLeft, screenWidth, 100)
            }
            if (cmsSpaceInfo.paddingRight != null) {
                paddingRight = CmsPaddingCalculator.calculate(cmsSpaceInfo.paddingRight, screenWidth, 100)
            }
        }
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        footerView.text = data.staffBoard.footerText.let {
            // A blank footer text shows the default footer string instead.
            if (StringUtils.isBlank(it)) {
                itemView.context.getString(R.string.staffboard_module_footer_default)
            } else {
                it
            }
        }

        // The dispatcher receives the whole footer data, not just its text.
        footerView.setOnClickListener(ClickDispatcher(this, data))
    }
}
