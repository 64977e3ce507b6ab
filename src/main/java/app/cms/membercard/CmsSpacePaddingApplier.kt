/*
 * Sets a CMS grid item's background colour and padding for a two-column layout. Horizontal padding
 * depends only on the item's column. Vertical padding defaults to 5dp. When the spacing setting is
 * "custom", top padding for the first row and bottom padding for the last row come from
 * cmsSpaceInfo, scaled to the screen height.
 */
package app.cms.membercard

import android.graphics.Color
import android.view.View
import app.ui.ScreenUtils
import app.util.DimensionUtils
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * Applies CMS spacing settings to a view, including padding calculations based on grid configurations
 * and device dimensions.
 */
class CmsSpacePaddingApplier {
    fun applySpacing(
        root: View,
        cmsSpaceInfo: CmsSpaceInfo,
        itemIndex: Int,
        itemCount: Int,
        isAppContentOfFirstIndex: Boolean
    ) {
        val context = root.context
        val height = context.resources.displayMetrics.heightPixels
        val defaultTopPadding = DimensionUtils.dpToPx(10f, context.resources.displayMetrics)
        val defaultBottomPadding = DimensionUtils.dpToPx(10f, context.resources.displayMetrics)
        val extraSpacingMedium = DimensionUtils.dpToPx(5f, context.resources.displayMetrics)

        // Both defaults are replaced right away: top becomes 5dp and bottom takes the 5dp extra
        // spacing, so non-custom items get 5dp above and below.
        var (topPadding, bottomPadding) = defaultTopPadding to defaultBottomPadding
        topPadding = ScreenUtils.dpToPx(context, 5f)
        bottomPadding = extraSpacingMedium

        // Even indexes sit in the left column: index 4 gets 10dp start and 5dp end, index 3 gets
        // 5dp start and 10dp end, so adjacent items leave a 10dp gap between columns.
        val (startPadding, endPadding) = when (itemIndex % 2 == 0) {
            true -> ScreenUtils.dpToPx(context, 10f) to ScreenUtils.dpToPx(context, 5f)
            else -> ScreenUtils.dpToPx(context, 5f) to ScreenUtils.dpToPx(context, 10f)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        root.setBackgroundColor(
            Color.parseColor(cmsSpaceInfo.backgroundColor)
        )

        if (cmsSpaceInfo.spacingSetting == "custom") {
            // With two items or fewer, every item is in both the first and the last row, so custom
            // top and bottom both apply.
            if (itemCount <= 2) {
                cmsSpaceInfo.paddingTop?.toInt()?.let {
                    if (isAppContentOfFirstIndex) {
                        return@let
                    }
                    // paddingTop is a percentage of the screen height: 10 on a 2000px screen gives
                    // 200px, and integer division drops any fraction.
                    topPadding = height * it / 100
                }
                cmsSpaceInfo.paddingBottom?.let {
                    bottomPadding = calculatePadding(it, height, 100)
                }
            } else {
                // Only the first row, indexes 0 and 1, takes the custom top padding.
                if (itemIndex in 0 until 2) {
                    cmsSpaceInfo.paddingTop?.toInt()?.let {
                        if (isAppContentOfFirstIndex) {
                            return@let
                        }
                        topPadding = height * it / 100
                    }
                }
                when (itemCount % 2 == 0) {
                    true -> {
                        // With an even count, the last row holds the last two indexes: with a
                        // count of 6, index 4 gives 2 and index 5 gives 1.
                        if (itemCount - itemIndex <= 2) {
                            cmsSpaceInfo.paddingBottom?.let {
                                bottomPadding = calculatePadding(it, height, 100)
                            }
                        }
                    }

                    else -> {
                        // With an odd count, the last row holds one item, at index itemCount - 1.
                        if ((itemCount - itemIndex == 1) || (itemIndex == -1)) {
                            cmsSpaceInfo.paddingBottom?.let {
                                bottomPadding = calculatePadding(it, height, 100)
                            }
                        }
                    }
                }
            }
        }

        root.setPadding(
            startPadding,
            topPadding,
            endPadding,
            bottomPadding
        )
    }
}
