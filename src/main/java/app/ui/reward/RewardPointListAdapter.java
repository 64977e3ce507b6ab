/*
 * Binds reward campaigns into RecyclerView rows showing name, image, an activity date range and an
 * exchange deadline. Each date comes from the model as epoch milliseconds, is wrapped in a Date
 * and formatted to a string kept on the view holder before being shown. Every bind attaches a
 * fresh RewardExchangeClickListener to the whole row, so a tap reports the bound reward to the
 * adapter's OnRewardExchangeListener, which may be null.
 */
package app.ui.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.Date;
import java.util.List;

import common.ToastUtils;

import app.main.AppContextHolder;
import app.main.LayoutIds;
import app.main.StringRes2;
import app.main.ViewIds;

import format.DateFormats;

import app.image.ImageLoader;

/**
 * 獎勵中心列表
 */

public class RewardPointListAdapter extends RecyclerView.Adapter {

    public List<RewardPointList> rewards;
    public OnRewardExchangeListener listener;

    public RewardPointListAdapter(List<RewardPointList> rewards, OnRewardExchangeListener listener) {
        this.rewards = rewards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardPointViewHolder rewardPointViewHolder = (RewardPointViewHolder) holder;
        RewardPointList reward = rewards.get(position);
        OnRewardExchangeListener listener = this.listener;
        rewardPointViewHolder.nameText.setText(reward.getName());

        // Start and end use the shared date format, while the exchange deadline uses a format
        // pattern read from string resources; the strings are stored on the holder as well as
        // displayed.
        rewardPointViewHolder.startDate =
                ToastUtils.formatDate(new Date(reward.getStartDate().getTimeLong()),
                        DateFormats.getDateFormat());
        rewardPointViewHolder.endDate =
                ToastUtils.formatDate(new Date(reward.getEndDate().getTimeLong()),
                        DateFormats.getDateFormat());
        rewardPointViewHolder.exchangeEndDate =
                ToastUtils.formatDate(new Date(reward.getExchangeEndDate().getTimeLong()),
                        AppContextHolder.getAppResources()
                                .getString(DateFormats.exchangeDateFormat));
        // The range is the two formatted dates joined by a tilde, so formatted start S and end E
        // show as S~E.
        rewardPointViewHolder.dateText.setText(rewardPointViewHolder.startDate +
                "~" + rewardPointViewHolder.endDate);
        // The deadline is substituted into the rewardpoint_gift_date string resource as its format
        // argument.
        rewardPointViewHolder.giftDateText.setText(AppContextHolder.context.getString(StringRes2.rewardpoint_gift_date,
                rewardPointViewHolder.exchangeEndDate));
        ImageLoader.getInstance(rewardPointViewHolder.itemView.getContext())
                .load("https:" +
                        reward.getImageUrl(), rewardPointViewHolder.image);
        // A new listener is created on each bind so the click carries the reward for this
        // position, not one from a recycled row.
        rewardPointViewHolder.itemView.setOnClickListener(new RewardExchangeClickListener(rewardPointViewHolder,
                listener, reward));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.rewardpoint_list_item, parent, false);
        return new RewardPointViewHolder(view);
    }

    public interface OnRewardExchangeListener {
        void onExchange(RewardPointList reward);
    }

    public static class RewardPointViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView nameText;
        public TextView dateText;
        public TextView giftDateText;

        public String startDate;
        public String endDate;
        public String exchangeEndDate;

        /**
         * Holds the row root for the click listener and image loader; it is assigned the same view
         * the superclass receives.
         */
        public View itemView;

        public RewardPointViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(ViewIds.rewardpoint_img);
            this.nameText = itemView.findViewById(ViewIds.reward_activity_name);
            this.dateText = itemView.findViewById(ViewIds.reward_activity_date);
            this.giftDateText = itemView.findViewById(ViewIds.reward_activity_giftdate);
        }
    }
}
