package listener;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointGiftList;

import app.ui.reward.RewardGiftListAdapter;

/** Hands the tapped gift to the exchange listener. */
public class ReminderLinkClickListener implements View.OnClickListener {
    private final RewardGiftListAdapter.OnGiftExchangeListener listener;
    private final RewardPointGiftList gift;

    public ReminderLinkClickListener(RewardGiftListAdapter.OnGiftExchangeListener listener, RewardPointGiftList gift) {
        this.listener = listener;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onExchange(gift);
        }
    }
}
