/*
 * Adds spacing around the point-number cells of the reward list and leaves every other holder type
 * with no offset. Each side first gets edgeSpacing. Positions up to 5 then get the wider
 * gapSpacing on top, and positions from 46 get it on the bottom. The column, taken as position %
 * 5, widens the right or left side.
 */
package app.rewardpoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backinstock.helper.DensityUtils;

public class PointItemDecoration extends RecyclerView.ItemDecoration {

    public int edgeSpacing = DensityUtils.dpToPx(10.0F);
    public int gapSpacing = DensityUtils.dpToPx(16.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (!(viewHolder instanceof RewardViewHolder.PointNumberViewHolder)) {
            return;
        }

        final int position = parent.getChildPosition(view);
        outRect.set(edgeSpacing, edgeSpacing, edgeSpacing, edgeSpacing);
        if (position <= 5) {
            outRect.top = gapSpacing;
        } else if (position >= 46) {
            outRect.bottom = gapSpacing;
        }

        // Example: position 10 gives index 0, so its right side becomes gapSpacing. Position 6
        // gives index 1, so its left side does.
        final int index = position % 5;
        if (index == 0) {
            outRect.right = gapSpacing;
        } else if (index == 1) {
            outRect.left = gapSpacing;
        }
    }
}
