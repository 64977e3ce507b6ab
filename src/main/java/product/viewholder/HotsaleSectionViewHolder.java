/*
 * Binds a hot-sale section header row by copying the item's title into the one TextView looked up
 * at construction.
 */
package product.viewholder;

import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;

import item.TitleItem;

import base.BaseViewHolder;

public class HotsaleSectionViewHolder extends BaseViewHolder {
    public TextView titleView;
    public HotsaleSectionViewHolder(final View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(ViewIds.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public void bind(Object item, int position) {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // TitleItem.
        TitleItem _item = (TitleItem) item;
        titleView.setText(_item.title);
    }
}
