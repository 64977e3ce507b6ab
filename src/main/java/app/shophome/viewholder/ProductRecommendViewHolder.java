/*
 * Binds a recommended sale page row from a SalePageShort payload, picture, title and price with a
 * $ prefix, and a tap on the row notifies the listener.
 */
package app.shophome.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.data.model.salepage.SalePageShort;
import app.image.ImageLoader;
import app.shophome.BaseHomeAdapter;
import app.shophome.ItemClickListener;
import homeitem.HomeItem;

/** A recommended sale page, two to a row (type 1011). */
public class ProductRecommendViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public ProductRecommendViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        // ShopHomeFragment fills its 1011 rows from RecommendSalePages, one page each; a payload
        // of another type fails this cast.
        SalePageShort data = (SalePageShort) item.getPayload().getData();
        ImageLoader.with(itemView.getContext()).load(data.PicUrl, (ImageView) itemView.findViewById(R.id.shop_home_pic));
        ((TextView) itemView.findViewById(R.id.shop_home_title)).setText(data.Title);
        ((TextView) itemView.findViewById(R.id.shop_home_price)).setText("$" + data.Price);
    }
}
