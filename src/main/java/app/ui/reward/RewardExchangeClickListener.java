/*
 * Click handler for one reward row: it holds the exchange listener and the reward captured at bind
 * time, and on click passes that reward to the listener unless the listener is null.
 */
package app.ui.reward;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

/**
 * 點擊要兌換的獎勵
 */

public class RewardExchangeClickListener implements View.OnClickListener {

    public final RewardPointListAdapter.OnRewardExchangeListener listener;
    public final RewardPointList reward;

    public RewardExchangeClickListener(RewardPointListAdapter.RewardPointViewHolder rewardPointViewHolder,
            RewardPointListAdapter.OnRewardExchangeListener listener, RewardPointList reward) {
        this.listener = listener;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onExchange(reward);
        }
    }
}
