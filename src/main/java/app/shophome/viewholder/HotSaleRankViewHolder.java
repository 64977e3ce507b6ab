/*
 * Binds a hot-sale ranking row, picture, title, price with a $ prefix and rank, from a
 * HotSaleRankItem payload; the rank is the payload index plus one, so index 0 shows 1. A tap on
 * the row notifies the listener.
 */
package app.shophome.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R;
import hotsale.HotSaleRankItem;
import app.image.ImageLoader;
import app.shophome.BaseHomeAdapter;
import app.shophome.ItemClickListener;
import homeitem.HomeItem;

/** A sale page of the hot-sale ranking with its rank (type 1010). */
public class HotSaleRankViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public HotSaleRankViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        // The payload data must be a HotSaleRankItem; any other type fails this cast.
        HotSaleRankItem data = (HotSaleRankItem) item.getPayload().getData();
        ImageLoader.with(itemView.getContext()).load(data.picUrl, (ImageView) itemView.findViewById(R.id.shop_home_pic));
        ((TextView) itemView.findViewById(R.id.shop_home_title)).setText(data.title);
        ((TextView) itemView.findViewById(R.id.shop_home_price)).setText("$" + data.price);
        ((TextView) itemView.findViewById(R.id.shop_home_rank)).setText(String.valueOf(item.getPayload().index + 1));
    }
}
