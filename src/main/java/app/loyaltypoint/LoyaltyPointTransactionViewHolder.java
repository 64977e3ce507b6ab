package app.loyaltypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base holder of the loyalty point record list. */
public abstract class LoyaltyPointTransactionViewHolder extends RecyclerView.ViewHolder {
    public LoyaltyPointTransactionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(LoyaltyPointTransaction transaction);
}
