/*
 * Shows one store's city and name, address, and weekday and weekend hours in a list row; the four
 * text views are looked up once in the constructor and refilled on each bind.
 */
package app.cart.storeinfo;

import android.view.View;
import android.widget.TextView;

import app.brivanor.R;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

import cartdata.LocationListResponse;

public class StoreInfoViewHolder extends BaseViewHolder {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView normalTimeText;
    public final TextView weekendTimeText;

    public StoreInfoViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.store_info_name);
        addressText = itemView.findViewById(R.id.store_info_address);
        normalTimeText = itemView.findViewById(R.id.store_info_normal_time);
        weekendTimeText = itemView.findViewById(R.id.store_info_weekend_time);
    }

    @Override
    public void bind(Object data) {
        // The data must be a LocationListResponse whose result is a LocationList; anything else
        // throws ClassCastException here.
        LocationList storeInfo = (LocationList) ((LocationListResponse)data).getResult();

        // The title resource is a format string that takes the city name first and the store name
        // second.
        nameText.setText(String.format(itemView.getContext().getString(R.string.shoppingcart_store_title),
                storeInfo.getCityName(), storeInfo.getName()));

        addressText.setText(storeInfo.getAddress());

        // The hours are appended directly after the label string, with no separator added here.
        normalTimeText.setText(itemView.getContext().getString(R.string.shoppingcart_store_normal_time) + storeInfo.getNormalTime());
        weekendTimeText.setText(itemView.getContext().getString(R.string.shoppingcart_store_weekend_time) + storeInfo.getWeekendTime());
    }
}
