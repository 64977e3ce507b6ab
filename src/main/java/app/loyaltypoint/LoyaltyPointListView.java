/*
 * Base view for a loyalty point tab: a pull-to-refresh RecyclerView with an empty-state view. The
 * constructor inflates the shared layout, looks up its children, tints the refresh spinner through
 * ThemeManager, registers itself as the refresh listener and adds the layout as a child.
 * Subclasses must supply onRefresh, and setEmptyState switches between the list and the empty
 * view.
 */
package app.loyaltypoint;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.res.OutlineColorRes;
import theme.ThemeManager;

/**
 * Abstract class of a view which contains a RecyclerView and an EmptyView.
 */

public abstract class LoyaltyPointListView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public NySwipeRefreshLayout refreshLayout;
    public MemberLoyaltyPointEmptyView emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    public LoyaltyPointListView(Context context) {
        super(context);

        // Inflated with no parent, so that addView can attach it at the end of the constructor
        // after all lookups are done.
        View view = inflate(getContext(), LayoutIds.view_pull_to_refresh_recycler_view, null);

        // LinearLayout.LayoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        refreshLayout = view.findViewById(ViewIds.srl_pull_to_refresh);
        recyclerView = view.findViewById(ViewIds.rv_pull_to_refresh);
        emptyView = view.findViewById(ViewIds.mlpev_pull_to_refresh_empty_view);
        emptyImage = view.findViewById(ViewIds.member_loyalty_point_empty_image);
        emptyText = view.findViewById(ViewIds.member_loyalty_point_empty_text);

        // ColorScheme
        refreshLayout.setColorSchemeColors(ThemeManager.getInstance().tint(getContext().getResources().getColor(OutlineColorRes.bg_common_pullrefresh)));

        refreshLayout.setOnRefreshListener(this);

        // Add view
        addView(view);
    }

    /**
     * The list and the three empty-state views are always set opposite one another. True hides the
     * list and shows the empty view, image and text; false does the reverse.
     */
    public void setEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        emptyImage.setVisibility(isEmpty ? VISIBLE : GONE);
        emptyText.setVisibility(isEmpty ? VISIBLE : GONE);
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
