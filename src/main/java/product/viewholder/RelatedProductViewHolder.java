/*
 * Binds one related product row. The constructor looks up the three views once. Each bind casts
 * the item, sets the title, formats the price through PriceFormatHelper and loads the picture into
 * the image view.
 */
package product.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.main.ViewIds;
import base.BaseViewHolder;
import price.FormattedPrice;
import price.PriceFormatHelper;
import product.item.RelatedProductItem;

/** A related product: picture, title and price. */
public class RelatedProductViewHolder extends BaseViewHolder {
    private final ImageView image;
    private final TextView title;
    private final TextView price;

    public RelatedProductViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(ViewIds.viewholder_related_product_image);
        title = itemView.findViewById(ViewIds.viewholder_related_product_title);
        price = itemView.findViewById(ViewIds.viewholder_related_product_price);
    }

    @Override
    public void bind(Object item, int position) {
        // The adapter must pass a RelatedProductItem here, because any other item fails this cast.
        RelatedProductItem related = (RelatedProductItem) item;
        title.setText(related.product.title);
        FormattedPrice formatted = PriceFormatHelper.format(related.product.price);
        // The formatted flag is set on the returned price before it becomes text, as
        // ProductDetailViewHolder does for each price it shows.
        formatted.formatted = true;
        price.setText(formatted.toString());
        ImageLoader.with(itemView.getContext()).load(related.product.picUrl, image);
    }
}
