/*
 * Handles a tap on a related staff board item. It logs an event carrying the item id and the
 * fragment's sale page id, then builds a deep link from the item's id and type and starts it with
 * the fragment's context.
 */
package product.firstscreen;

import android.content.Context;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import analytics.AnalyticsTracker;
import app.main.StringRes2;
import board.StaffBoardItem;
import deeplink.DeepLinkAction;
import navigation.NavigationHelper;
import route.DeepLinkRoute;
import staffboard.OnStaffBoardClickListener;

public class RelatedBoardListener implements OnStaffBoardClickListener {
    public final ProductFirstScreenFragment fragment;

    public RelatedBoardListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(StaffBoardItem staffBoardItem) {
        AnalyticsTracker.getInstance().sendEvent(fragment.getString(StringRes2.fa_staff_board_related), staffBoardItem.id, fragment.getString(StringRes2.fa_board_salepage_related_work), fragment.getString(StringRes2.fa_sale_page), String.valueOf(fragment.salePageId), null);
        // The result is cast to DeepLinkRoute on the next line. For these items createDeepLink
        // must return that type, or a ClassCastException is thrown.
        DeepLinkAction action = NavigationHelper.createDeepLink(staffBoardItem.id, staffBoardItem.type);
        Context context = fragment.getContext();
        ((DeepLinkRoute) action).start(context);
    }
}
