/*
 * Finds the picture and quantity views of a reach-quantity row once, when the holder is made, so
 * binding code sets them through the public fields.
 */
package app.shoppingcart.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.R;

/** A sale page of the reach-quantity list: its picture and quantity. */
public class SalePageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView qtyText;

    public SalePageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.reachqty_item_image);
        qtyText = itemView.findViewById(R.id.reachqty_item_qty);
    }
}
