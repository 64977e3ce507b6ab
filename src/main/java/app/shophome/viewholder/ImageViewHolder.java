/*
 * Loads a LayoutTemplateData picture into the row, whose view is itself the ImageView, and reports
 * taps on it to the listener. SpImageViewHolder and ImageLinkViewHolder reuse it unchanged.
 */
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

/** A shop home banner picture (type 1004). */
public class ImageViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public ImageViewHolder(ImageView view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        // The payload data is cast to LayoutTemplateData; another payload type fails here.
        LayoutTemplateData data = (LayoutTemplateData) item.getPayload().getData();
        // itemView is the ImageView the constructor took, so it is the load target.
        ImageLoader.with(itemView.getContext()).load(data.PicUrl, (ImageView) itemView);
    }
}
