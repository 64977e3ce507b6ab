package app.loyaltypoint;

import android.view.View;

/** The list's closing row: a note on which records are listed; it shows no record data. */
public class TransactionFooterViewHolder extends LoyaltyPointTransactionViewHolder {
    public TransactionFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LoyaltyPointTransaction transaction) {
    }
}
