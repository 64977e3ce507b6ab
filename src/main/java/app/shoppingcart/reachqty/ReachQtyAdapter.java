/*
 * RecyclerView adapter showing sale pages as image and quantity rows from salePageList, each
 * inflated from one header-item layout.
 */
package app.shoppingcart.reachqty;

import android.support.v4.media.StringBuilders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;

import java.util.ArrayList;
import java.util.List;

import app.shoppingcart.res.CartLayoutIds;
import app.shoppingcart.res.CartStringIds;

import app.shoppingcart.viewholder.SalePageViewHolder;

import app.image.ImageLoader;

public class ReachQtyAdapter extends RecyclerView.Adapter {
    public List<SalePageList> salePageList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return salePageList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only SalePageViewHolder.
        SalePageViewHolder salePageViewHolder = (SalePageViewHolder) holder;
        SalePageList salePage = salePageList.get(position);
        ImageLoader.with(salePageViewHolder.itemView.getContext())
                .load(StringBuilders.startingWith("https:").append(salePage.getPicUrl()).toString(),
                        salePageViewHolder.imageView);
        // The quantity is formatted into the shoppingcart_salepage_qty string as text.
        salePageViewHolder.qtyText.setText(salePageViewHolder.itemView.getContext().getString(
                CartStringIds.shoppingcart_salepage_qty, salePage.getQty().toString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(CartLayoutIds.shoppingcart_reachqty_head_item, parent,
                        false);
        return new SalePageViewHolder(v);
    }
}
