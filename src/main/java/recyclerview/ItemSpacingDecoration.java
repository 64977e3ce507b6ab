/*
 * Adds spacing around RecyclerView items: fixed left, right and bottom margins from dimension
 * resources on every item, plus a top margin for the first item only.
 */
package recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uikit.DimensionUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public int topMargin = 0;

    /**
     * topMargin is used as given, in pixels, with no resource lookup or conversion.
     */
    public ItemSpacingDecoration(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int leftMar = DimensionUtils.getDimensionPixelSize(Dimens.small_margin_left);
        int rightMar = DimensionUtils.getDimensionPixelSize(Dimens.small_margin_right);
        int bottomMar = DimensionUtils.getDimensionPixelSize(Dimens.small_margin_bottom);
        int topMar = topMargin;

        // Only position 0 gets the top offset, so items further down are separated by the bottom
        // margin alone.
        if (parent.getChildPosition(view) == 0)
            outRect.top = topMar;

        outRect.left = leftMar;
        outRect.right = rightMar;
        outRect.bottom = bottomMar;
    }
}
