/*
 * View holders for the reward gift list, one created by the adapter for each view type. The detail
 * holder shows a gift's title, point cost and image. When the gift can be exchanged, it makes the
 * exchange label clickable to run the gift's exchange action. The top holder makes its whole row
 * run the top item's click action. Each holder keeps the last bound item, so a click acts on
 * whatever the row currently shows after recycling.
 */
package app.reward.gift;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AppContextHolder;
import app.main.ColorRes;
import app.main.DrawableRes2;
import app.main.StringRes2;
import app.main.ViewIds;

import app.image.ImageLoader;

import rewards.RewardGiftItem;
import rewards.RewardItem;
import rewards.RewardTopItem;

public abstract class RewardGiftViewHolder<T extends RewardItem> extends RecyclerView.ViewHolder {

    public RewardGiftViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T t, int position);

    public static class RewardGiftItemViewHolder extends RewardGiftViewHolder implements View.OnClickListener {

        public TextView titleText;

        public TextView pointsText;

        public ImageView picView;

        public ImageView disabledMask;

        public TextView canExchangeText;

        /**
         * The last bound item; onClick reads it, so bind must set it before any click can act.
         */
        public RewardGiftItem boundItem;

        public RewardGiftItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.reward_name_item_title);
            pointsText = itemView.findViewById(ViewIds.reward_exchange_text);
            picView = itemView.findViewById(ViewIds.reward_list_item_pic);
            disabledMask = itemView.findViewById(ViewIds.reward_list_item_disable_mask);
            canExchangeText = itemView.findViewById(ViewIds.reward_can_exchange_text);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(RewardItem t, int position) {
            RewardGiftItem model = (RewardGiftItem) t;
            this.boundItem = model;
            //item text
            titleText.setText(model.title);
            // The point count is followed directly by the label string, so 300 is shown as 300
            // with the label text right after it.
            pointsText.setText(String.valueOf(model.point) + AppContextHolder.getAppResources().getString(StringRes2.rewardpoint_bottom_pointtext));

            ImageLoader.getInstance(this.itemView.getContext())
                       .load("https:" + model.imageUrl, picView);

            // Both branches set the mask, text, colour, background and listener, so a recycled row
            // never keeps the other state's look or click behaviour.
            if (model.canExchange) {
                disabledMask.setVisibility(View.GONE);
                canExchangeText.setText(StringRes2.reward_can_exchange_lint_text);
                canExchangeText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.white));
                canExchangeText.setBackgroundResource(DrawableRes2.bg_reward_exchange_item);
                canExchangeText.setOnClickListener(this);
            }else{
                disabledMask.setVisibility(View.VISIBLE);
                canExchangeText.setText(StringRes2.reward_not_exchange_lint_text);
                canExchangeText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.cms_color_black_40));
                canExchangeText.setBackgroundResource(DrawableRes2.bg_reward_not_exchange_item);
                // Clearing the listener makes a tap on a non-exchangeable gift's label do nothing.
                canExchangeText.setOnClickListener(null);
            }
        }

        @Override
        public void onClick(View v) {
            // Either null check returns silently, so a tap on a row with no bound item or no
            // action does nothing.
            if (boundItem == null) {
                return;
            }
            if (boundItem.exchangeAction == null) {
                return;
            }

            boundItem.exchangeAction.run();
        }
    }

    public static class RewardGiftTopViewHolder extends RewardGiftViewHolder implements View.OnClickListener {

        public RewardTopItem boundItem;

        public RewardGiftTopViewHolder(View itemView) {
            super(itemView);
            // The listener is set once on the whole row, because onClick reads whichever item was
            // bound last.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(RewardItem t, int position) {
            // Only records the item; this holder fills no views.
            boundItem = (RewardTopItem) t;
        }

        @Override
        public void onClick(View v) {
            if (boundItem == null){
                return;
            }

            if (boundItem.clickAction == null) {
                return;
            }

            boundItem.clickAction.run();
        }
    }
}
