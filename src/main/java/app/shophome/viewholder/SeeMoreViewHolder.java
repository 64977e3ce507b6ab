/*
 * Binds a section header row from its HomeSectionHeaderComponent config, not from its payload.
 */
package app.shophome.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R;

import app.home.component.HomeSectionHeaderComponent;
import app.shophome.BaseHomeAdapter;
import app.shophome.ItemClickListener;
import homeitem.HomeItem;

/** A section's title with its "more" link (type 1012). */
public class SeeMoreViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public SeeMoreViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        // Only the more link reports taps; a tap elsewhere on the header does nothing.
        view.findViewById(R.id.shop_home_more).setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        // The config must be a HomeSectionHeaderComponent, as ShopHomeFragment.header builds for
        // its 1012 rows.
        HomeSectionHeaderComponent header = (HomeSectionHeaderComponent) item.getConfig();
        ((TextView) itemView.findViewById(R.id.shop_home_title)).setText(header.sectionTitle);
        // With showMore false the link is GONE, taking no space and no taps.
        itemView.findViewById(R.id.shop_home_more).setVisibility(header.showMore ? View.VISIBLE : View.GONE);
    }
}
