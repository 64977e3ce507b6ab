/*
 * Holds the expiry-date and points text views of one loyalty point row, looked up once from the
 * row view so that binding can set them without searching again.
 */
package app.loyaltypoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ViewIds;

/**
 * Viewholder of loyalty point detail.
 */

public class ExpireDateViewHolder extends RecyclerView.ViewHolder {

    public TextView expireDateText;
    public TextView pointsText;

    public ExpireDateViewHolder(View view) {
        super(view);

        expireDateText = view.findViewById(ViewIds.member_loyalty_point_expire_date);
        pointsText = view.findViewById(ViewIds.member_loyalty_point_expire_date_points);
    }
}
