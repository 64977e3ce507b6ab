/*
 * Hands a whole list of sale pages, with the activity, to the row's SalePageListView instead of
 * binding views itself.
 */
package app.shophome.viewholder;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.SalePageListView;

import java.util.List;

import app.shophome.BaseHomeAdapter;
import homeitem.HomeItem;

/** A list of sale pages (type 1002); each row opens its page on the activity. */
public class SalePageListHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public final FragmentActivity activity;
    public final ViewPager viewPager;

    public SalePageListHolder(FragmentActivity activity, ViewPager viewPager, SalePageListView view) {
        // The listener is null, so taps are left to SalePageListView.
        super(view, null);
        this.activity = activity;
        this.viewPager = viewPager;
    }

    /**
     * The unchecked cast expects a List of SalePageShort, which ShopHomeFragment puts in its 1002
     * row from RecommendSalePages.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        ((SalePageListView) itemView).setSalePages(activity, (List<SalePageShort>) item.getPayload().getData());
    }
}
