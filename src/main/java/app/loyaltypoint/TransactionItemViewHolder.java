/*
 * Binds one loyalty point record to its row: the formatted date, the description and the signed
 * points. A tap hands the record to the listener.
 */
package app.loyaltypoint;

import android.view.View;
import android.widget.TextView;

import app.extensions.DateFormatter;
import app.format.NumberFormatter;
import app.main.ViewIds;

/** One record: date, description and points; a tap hands the record to the listener. */
public class TransactionItemViewHolder extends LoyaltyPointTransactionViewHolder {
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView pointText;
    public final LoyaltyPointTransactionView.TransactionListener listener;

    public TransactionItemViewHolder(View itemView, LoyaltyPointTransactionView.TransactionListener listener) {
        super(itemView);
        this.listener = listener;
        dateText = itemView.findViewById(ViewIds.member_loyalty_point_transaction_date);
        descriptionText = itemView.findViewById(ViewIds.member_loyalty_point_transaction_description);
        pointText = itemView.findViewById(ViewIds.member_loyalty_point_transaction_point);
    }

    @Override
    public void bind(final LoyaltyPointTransaction transaction) {
        // A record without a date shows epoch 0 formatted, since DateFormatter treats null as 0.
        dateText.setText(new DateFormatter(transaction.TradesDateTime).toString());
        descriptionText.setText(transaction.Description);
        // Only positive points get a plus sign. Negatives keep the minus from formatting, and zero
        // gets no sign: 1500 shows +1,500, -20 shows -20, 0 shows 0.
        pointText.setText((transaction.Point > 0 ? "+" : "") + NumberFormatter.format(transaction.Point));
        // The listener is checked when tapped, so with no listener a tap does nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTransactionClick(transaction);
            }
        });
    }
}
