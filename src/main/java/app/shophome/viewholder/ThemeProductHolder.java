package app.shophome.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.data.model.layout.LayoutTemplateData;
import app.image.ImageLoader;
import app.shophome.BaseHomeAdapter;
import app.shophome.ItemClickListener;
import homeitem.HomeItem;

/** A theme product, three to a row (type 1006). */
public class ThemeProductHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public ThemeProductHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        LayoutTemplateData data = (LayoutTemplateData) item.getPayload().getData();
        ImageLoader.with(itemView.getContext()).load(data.PicUrl, (ImageView) itemView.findViewById(R.id.shop_home_pic));
        ((TextView) itemView.findViewById(R.id.shop_home_title)).setText(data.Title);
    }
}
