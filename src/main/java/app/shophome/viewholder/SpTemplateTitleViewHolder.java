/*
 * Shows the Title of a LayoutTemplateData payload in the row's title view and reports taps on the
 * whole row to the listener.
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

/** A hotspot text title (type 1008). */
public class SpTemplateTitleViewHolder extends BaseHomeAdapter.ItemViewHolder<HomeItem> {
    public SpTemplateTitleViewHolder(View view, @Nullable ItemClickListener listener) {
        super(view, listener);
        view.setOnClickListener(v -> notifyClick());
    }

    @Override
    public void bind(@NonNull HomeItem item, int position) {
        super.bind(item, position);
        // Only the title is used; the payload's picture is not loaded here, and another payload
        // type fails this cast.
        LayoutTemplateData data = (LayoutTemplateData) item.getPayload().getData();
        ((TextView) itemView.findViewById(R.id.shop_home_title)).setText(data.Title);
    }
}
