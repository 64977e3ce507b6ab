/*
 * Shows one row per LoyaltyPointInfo with its expiry date and its balance points.
 * onCreateViewHolder inflates a row layout and wraps it in an ExpireDateViewHolder, and
 * onBindViewHolder fills that holder from the item at the same position in items.
 */
package app.loyaltypoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

import app.extensions.DateFormatter;
import app.format.NumberFormatter;
import app.main.LayoutIds;
import app.main.StringRes2;

/**
 * Adapter of loyalty point detail.
 */

public class LoyaltyPointExpireDateAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder; whoever changes it must
     * notify the adapter so that RecyclerView rebinds.
     */
    public List<LoyaltyPointInfo> items;

    public LoyaltyPointExpireDateAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ExpireDateViewHolder expireDateViewHolder = (ExpireDateViewHolder) viewHolder;
        LoyaltyPointInfo info = items.get(i);
        // A null item or a missing expiry date leaves the date blank. A permanent date shows the
        // fixed permanent-validity text, and any other date goes through DateFormatter.
        if (info != null && info.getExpireDate() != null) {
            if (LoyaltyPointDateUtils.isPermanent(info.getExpireDate())) {
                expireDateViewHolder.expireDateText.setText(expireDateViewHolder.itemView.getResources()
                        .getString(StringRes2.member_loyalty_point_permanent_validity));
            } else {
                TextView expireDateText = expireDateViewHolder.expireDateText;
                Context context = expireDateViewHolder.itemView.getContext();
                TorlanixDate expireDate = info.getExpireDate();
                DateFormatter formatter = new DateFormatter(expireDate);
                formatter.applyDefaultFormat();
                // The formatter object itself is the format argument, so the text shown is
                // whatever it renders to through string formatting after applyDefaultFormat.
                expireDateText.setText(context.getString(StringRes2.member_loyalty_point_invalid_date, formatter));
            }
        } else {
            expireDateViewHolder.expireDateText.setText("");
        }
        // Points are set on every bind, and left blank for a null item, so a recycled row never
        // keeps an earlier row's count.
        expireDateViewHolder.pointsText.setText(info != null ? NumberFormatter.format(info.getBalancePoint()) : "");
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater;
        View itemView;
        ExpireDateViewHolder viewHolder;

        layoutInflater = LayoutInflater.from(context);
        itemView = layoutInflater.inflate(LayoutIds.member_loyalty_point_expire_date_viewholder, viewGroup, false);
        viewHolder = new ExpireDateViewHolder(itemView);

        return viewHolder;
    }
}
