/*
 * Binds a list of point-exchange gifts into RecyclerView rows and decides, per gift, whether it
 * can be exchanged by comparing its point cost with the user's point balance held in the adapter.
 * onCreateViewHolder inflates the row layout and GiftViewHolder looks up its views once.
 * onBindViewHolder fills in name, cost and image, then styles the button as enabled or disabled.
 * Only affordable gifts get a click listener, which carries the exchange listener and the gift.
 */
package app.ui.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;
import java.util.List;

import app.main.AppContextHolder;
import app.main.ColorRes;
import app.main.DrawableRes2;
import app.main.LayoutIds;
import app.main.StringRes2;
import app.main.ViewIds;

import listener.ReminderLinkClickListener;

import app.image.ImageLoader;

/**
 * 獎勵中心商品列表
 */

public class RewardGiftListAdapter extends RecyclerView.Adapter {

    /**
     * Backing data. The constructor replaces this initial empty list with the caller's list, which
     * getItemCount reads directly, so the argument must not be null.
     */
    public List<RewardPointGiftList> gifts = new ArrayList<>();

    /**
     * Point balance compared against each gift's cost at bind time; changing it affects rows only
     * when they are rebound.
     */
    public int userPoint;

    public OnGiftExchangeListener exchangeListener;

    public RewardGiftListAdapter(List<RewardPointGiftList> gifts, int userPoint,
            OnGiftExchangeListener exchangeListener) {
        this.gifts = gifts;
        this.userPoint = userPoint;
        this.exchangeListener = exchangeListener;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftViewHolder instances.
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        RewardPointGiftList gift = gifts.get(position);
        int userPoint = this.userPoint;
        OnGiftExchangeListener exchangeListener = this.exchangeListener;
        giftViewHolder.nameText.setText(gift.getName());
        giftViewHolder.exchangeText.setText(String.valueOf(gift.getPoint()) +
                AppContextHolder.getAppResources().getString(StringRes2.rewardpoint_bottom_pointtext));
        ImageLoader.getInstance(giftViewHolder.itemView.getContext())
                .load("https:" +
                                gift.getImageUrl(),
                        giftViewHolder.image);

        // A gift is exchangeable when its cost is at or below the balance: with 500 points, a
        // 500-point gift is enabled and a 501-point gift is masked.
        if (gift.getPoint() <= userPoint) {
            giftViewHolder.disableMask.setVisibility(View.GONE);
            giftViewHolder.exchangeButton.setText(StringRes2.reward_can_exchange_lint_text);
            giftViewHolder.exchangeButton.setTextColor(ContextCompat.
                    getColor(giftViewHolder.itemView.getContext(), ColorRes.white));
            giftViewHolder.exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_exchange_item);
            giftViewHolder.exchangeButton.setOnClickListener(new ReminderLinkClickListener(exchangeListener, gift));
        } else {
            giftViewHolder.disableMask.setVisibility(View.VISIBLE);
            giftViewHolder.exchangeButton.setText(StringRes2.reward_not_exchange_lint_text);
            giftViewHolder.exchangeButton.setTextColor(ContextCompat.
                    getColor(giftViewHolder.itemView.getContext(), ColorRes.cms_color_black_40));
            giftViewHolder.exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_not_exchange_item);
            // Clearing the listener matters because holders are recycled: a row last bound to an
            // affordable gift would otherwise keep its old click handler.
            giftViewHolder.exchangeButton.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
        return new GiftViewHolder(view);
    }

    public interface OnGiftExchangeListener {
        void onExchange(RewardPointGiftList gift);
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0;
        public TextView nameText;
        public TextView exchangeText;
        public TextView exchangeButton;
        public ImageView image;
        public ImageView disableMask;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(ViewIds.reward_list_item_pic);
            this.nameText = itemView.findViewById(ViewIds.reward_name_item_title);
            this.exchangeText = itemView.findViewById(ViewIds.reward_exchange_text);
            this.disableMask = itemView.findViewById(ViewIds.reward_list_item_disable_mask);
            this.exchangeButton = itemView.findViewById(ViewIds.reward_can_exchange_text);
        }
    }
}
