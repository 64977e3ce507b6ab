/*
 * Shows the shop's top banner row: on bind the row's pager gets an ImageListAdapter over a
 * one-picture list, the item's PicUrl, with the arguments 16 and 9, and a tap anywhere on the row
 * notifies the listener through notifyClick.
 */
package app.shophome.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;

import java.util.Collections;

import app.shophome.BaseHomeAdapter;
import app.shophome.ImageListAdapter;
import app.shophome.ItemClickListener;
import homeitem.LayoutHomeItem;

/** The shop's top banner (type 1001), in a pager. */
public class BannerViewHolder extends BaseHomeAdapter.ItemViewHolder<LayoutHomeItem> {
    public BannerViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull LayoutHomeItem item, int position) {
        super.bind(item, position);
        // The pager is looked up on each bind and gets a new adapter, replacing the one set for
        // the row bound before.
        ViewPager pager = itemView.findViewById(R.id.shop_home_banner_pager);
        pager.setAdapter(new ImageListAdapter(itemView.getContext(), Collections.singletonList(item.data.PicUrl), 16, 9));
    }
}
