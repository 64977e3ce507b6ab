/*
 * Rebuilds a grid of staff board items on every bind. The item view itself must be a GridLayout,
 * or the casts throw. The padding is 8 dp on top and 0 on the other sides by default. With custom
 * spacing, the top comes from screen height while the title is off, and the sides come from screen
 * width through PaddingCalculatorWithOffset. All children are then removed, and one
 * StaffBoardItemView per item is added with margins and weights that lay the items out three to a
 * row.
 */
package app.cms.viewholder

import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import app.cms.adapter.CmsAdapter
import app.cms.data.StaffBoardItemListData
import app.clicks.ClickDispatcher
import app.staffboard.StaffBoardItemStyle
import text.StringUtils
import app.util.DimensionUtils
import com.torlanix.staffboard.StaffBoardItemView

class StaffBoardItemViewHolder(
    itemView: View,
    val listener: CmsAdapter.StaffBoardListener
) : CmsBaseViewHolder(itemView) {


    override fun bind(data: Any?) {
        data as StaffBoardItemListData
        val space = data.staffBoard.cmsSpaceInfo
        // Read once for the top padding rule below.
        val isTurnOn = data.staffBoard.title.isTurnOn

        CmsSpaceUtil.applySpaceInfo(space, itemView)


        var left = 0
        var top = PrefsHelper.dpToPx(itemView, 8.0f)
        var right = 0


        if (StringUtils.equals(space.spacingSetting, "custom", true)) {
            val screenHeight: Int = itemView.resources.displayMetrics.heightPixels
            val screenWidth: Int = itemView.resources.displayMetrics.widthPixels

            // The custom top padding is only applied while the title is turned off
            if (space.paddingTop != null && !isTurnOn) {
                space.paddingTop?.let {
                    // With a 2400 px screen and a value of 5, the top padding is 2400 * 5 / 100 =
                    // 120 px.
                    top = screenHeight * (it.toInt()) / 100
                }
            }

            space.paddingLeft?.let {
                // The -10 argument is passed unchanged to the calculator alongside the screen
                // width and 100.
                left = PaddingCalculatorWithOffset.calculate(it, screenWidth, 100, -10)
            }

            space.paddingRight?.let {
                right = PaddingCalculatorWithOffset.calculate(it, screenWidth, 100, -10)
            }
        }

        // The bottom padding is always 0 here.
        itemView.setPadding(left, top, right, 0)


        (itemView as GridLayout).removeAllViews()

        // Each item gets a fresh view and click dispatcher, so nothing from an earlier bind is
        // reused.
        data.staffBoard.staffBoardItemList.forEachIndexed { index, it ->

            val staffBoardItemView =
                StaffBoardItemView(
                    (itemView as GridLayout).context
                )
            staffBoardItemView.setItem(it, size = StaffBoardItemStyle.S)
            staffBoardItemView.setSpacing(8f, 8f, 0f, 0f)

            staffBoardItemView.setOnClickListener(ClickDispatcher(this@StaffBoardItemViewHolder, it))

            (itemView as GridLayout).addView(staffBoardItemView)
            val params = GridLayout.LayoutParams().apply {
                // A width of 0 combined with the column weight of 1f below lets each column take
                // an equal share of the row's width.
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT

                // Index 3 begins the second row of three, so every row after the first gets an 8
                // dp gap above it.
                if (index >= 3) {
                    topMargin = DimensionUtils.dpToPx(8f, (itemView as GridLayout).resources.displayMetrics)
                }
                // The position in the row picks the margins: index 0 or 3 gets 10 dp on the left,
                // index 4 gets 5 dp on each side, and index 5 gets 10 dp on the right.
                when (index % 3) {
                    0 -> {
                        leftMargin =
                            DimensionUtils.dpToPx(10f, (itemView as GridLayout).resources.displayMetrics)
                    }
                    1 -> {
                        rightMargin =
                            DimensionUtils.dpToPx(5f, (itemView as GridLayout).resources.displayMetrics)
                        leftMargin =
                            DimensionUtils.dpToPx(5f, (itemView as GridLayout).resources.displayMetrics)

                    }
                    2 -> {
                        rightMargin =
                            DimensionUtils.dpToPx(10f, (itemView as GridLayout).resources.displayMetrics)
                    }
                }

                setGravity(Gravity.CENTER)
                // UNDEFINED lets GridLayout place each item in the next free column, and the
                // weight of 1f lets the columns share extra width.
                columnSpec = GridLayout.spec(
                    GridLayout.UNDEFINED,
                    1f
                )
            }
            staffBoardItemView.layoutParams = params
        }
    }
}
