/*
 * Feeds free gift entries into a list-style widget as grid cells, each showing the gift's image,
 * its total price and a sold-out overlay. The list is sorted once in the constructor with
 * FreeGiftComparator, then read by position in getCount, getItem, getItemId and getView. getView
 * inflates a cell only when no recycled view is offered; otherwise it reuses the view holder
 * stored in the view's tag.
 */
package promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.StringRes;

import com.torlanix.data.model.promotion.FreeGift;

import promotionres.Colors;
import promotionres.Ids;
import promotionres.Layouts;

import price.FormattedPrice;
import price.PriceFormatHelper;

import theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;

import app.image.ImageLoader;

public class FreeGiftAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<FreeGift> gifts;

    public FreeGiftAdapter(Context context, ArrayList<FreeGift> gifts) {
        this.context = context;
        // Collections.sort reorders the caller's list in place, and that same list object is then
        // held by the adapter. Changes made to it later are not re-sorted.
        Collections.sort(gifts, new FreeGiftComparator(this));
        this.gifts = gifts;
    }

    public int getCount() {
        return gifts.size();
    }

    public Object getItem(int position) {
        return gifts.get(position);
    }

    public long getItemId(int position) {
        // The gift's Id doubles as the row id.
        return gifts.get(position).Id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            convertView = LayoutInflater.from(this.context)
                    .inflate(Layouts.promotion_detail_freegift_header_grid_item, null);

            viewHolder.titleView = convertView.findViewById(Ids.promotion_detail_freegift_header_grid_title);
            viewHolder.imageView = convertView.findViewById(Ids.promotion_detail_freegift_header_grid_img);
            viewHolder.maskView = convertView.findViewById(Ids.promotion_detail_freegift_header_grid_mask);
            viewHolder.soldOutMaskView = convertView.findViewById(Ids.promote_detail_sold_out_mask_view);
            // Stores the holder in the tag so the else branch can recover the child views without
            // looking them up again.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }
        FreeGift gift = this.gifts.get(position);
        // The id is set on every bind, so a recycled view carries the SalePageId of the gift it shows.
        convertView.setId(gift.SalePageId);
        viewHolder.titleView.setTextColor(ThemeManager.getInstance().getTextColor(context.getResources().getColor(Colors.cms_color_regularRed)));
        {
            ImageLoader.getInstance(context).load(
                    "https:" + gift.PicUrl,
                    viewHolder.imageView);
        }
        FormattedPrice totalPrice = PriceFormatHelper.format(gift.TotalPrice);
        // ntdForm is set before toString so that the price text in the title uses that form.
        totalPrice.ntdForm = true;
        viewHolder.titleView.setText(this.context.getString(StringRes.gift_total_price, totalPrice.toString()));

        // Both overlays are set in each branch, so a recycled cell never keeps the sold-out state
        // of the gift it showed before.
        if (gift.IsSoldOut) {
            viewHolder.maskView.setVisibility(View.VISIBLE);
            viewHolder.soldOutMaskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maskView.setVisibility(View.GONE);
            viewHolder.soldOutMaskView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one cell.
     */
    public class GiftViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView maskView;
        public View soldOutMaskView;
    }

}
