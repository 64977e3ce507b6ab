/*
 * Builds and binds the shop home rows. Each item's view type picks a layout and view holder.
 * Binding hands the item and its position to the holder, and clicks go from the holder back to
 * this adapter. Item data, the activity and the view pager are read from HomeAdapter through
 * casts, so the adapter only works when it is a HomeAdapter. A row fades in and slides up the
 * first time its position is attached, with timing kept in the shared RecyclerAnimationHelper. A
 * detached row is reset once, so a recycled view starts from its settled state.
 */
package app.shophome;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ui.SalePageListView;

import app.main.LayoutIds;

import app.shophome.viewholder.BannerViewHolder;
import app.shophome.viewholder.HotSaleRankViewHolder;
import app.shophome.viewholder.ImageLinkViewHolder;
import app.shophome.viewholder.ImageViewHolder;
import app.shophome.viewholder.PlaceholderViewHolder;
import app.shophome.viewholder.ProductRecommendViewHolder;
import app.shophome.viewholder.RecommendationViewHolder;
import app.shophome.viewholder.SalePageListHolder;
import app.shophome.viewholder.SeeMoreViewHolder;
import app.shophome.viewholder.SpImageViewHolder;
import app.shophome.viewholder.SpTemplateTitleViewHolder;
import app.shophome.viewholder.ThemeAdHolder;
import app.shophome.viewholder.ThemeProductHolder;

import animation.RecyclerAnimationHelper;

import homeitem.HomeItem;

public abstract class BaseHomeAdapter extends RecyclerView.Adapter {
    @Nullable
    public RecyclerAnimationHelper animationHelper;

    /**
     * Base for the row holders. bind keeps the item and its adapter position, so a later click can
     * report both.
     */
    public abstract static class ItemViewHolder<T extends HomeItem> extends RecyclerView.ViewHolder {
        @Nullable
        public ItemClickListener listener;

        @Nullable
        public HomeItem item;
        public int position;

        public ItemViewHolder(View view, @Nullable ItemClickListener listener) {
            super(view);
            this.listener = listener;
        }

        public void bind(@NonNull T item, int position) {
            this.item = item;
            this.position = position;
        }

        /**
         * The listener is cast to HomeAdapter, so any other ItemClickListener throws
         * ClassCastException here. A null listener, as the placeholder holder gets, turns the
         * click into a no-op.
         */
        public void notifyClick() {
            if (this.listener != null) {
                ((HomeAdapter) this.listener).handleClick(item, position);
            }
        }
    }

    public BaseHomeAdapter(RecyclerView recyclerView) {
        // The helper is tied to the list it animates, so the attach and detach callbacks can read
        // the list's height and child count through it.
        animationHelper = new RecyclerAnimationHelper(recyclerView);
    }

    public View inflateView(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return ((HomeAdapter) this).items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type codes drive onCreateViewHolder, HomeAdapter.handleClick and both item
        // decorations, so a new code needs a matching case in each to get a layout, a click action
        // and spacing.
        return ((HomeAdapter) this).items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        HomeItem item = ((HomeAdapter) this).items.get(position);
        // The raw position given here is the one ItemViewHolder keeps and later passes to
        // handleClick.
        viewHolder.bind(item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        // Each known type code maps to one layout and one holder. Every holder except the
        // sale-page list and the placeholder gets this adapter as its click listener.
        if (viewType == 1004) {
            View view = inflateView(parent, LayoutIds.template_sp_banner_item);
            // This layout's root must be an ImageView, or the cast fails; the same holds for types
            // 1007 and 1003.
            viewHolder = new ImageViewHolder((ImageView) view, (HomeAdapter) this);
        } else if (viewType == 1005) {
            View view = inflateView(parent, LayoutIds.template_sp_theme_ad_item);
            viewHolder = new ThemeAdHolder(view, (HomeAdapter) this);
        } else if (viewType == 1006) {
            View view = inflateView(parent, LayoutIds.vh_shop_home_sp_theme_pd);
            viewHolder = new ThemeProductHolder(view, (HomeAdapter) this);
        } else if (viewType == 1007) {
            View view = inflateView(parent, LayoutIds.template_sp_hotspot_ad_item);
            viewHolder = new ImageLinkViewHolder((ImageView) view, (HomeAdapter) this);
        } else if (viewType == 1008) {
            View view = inflateView(parent, LayoutIds.template_txt_item);
            viewHolder = new SpTemplateTitleViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1009) {
            View view = inflateView(parent, LayoutIds.infomodule_recommandation_image_item);
            viewHolder = new RecommendationViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1010) {
            View view = inflateView(parent, LayoutIds.vh_shop_home_hot_sale_ranking);
            viewHolder = new HotSaleRankViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1012) {
            View view = inflateView(parent, LayoutIds.layout_section_header);
            viewHolder = new SeeMoreViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1002) {
            // The sale-page list view is built in code rather than inflated. Its holder takes the
            // activity and the view pager, which are read from HomeAdapter at this point.
            viewHolder = new SalePageListHolder(((HomeAdapter) this).activity, ((HomeAdapter) this).viewPager,
                    new SalePageListView(parent.getContext()));
        } else if (viewType == 1003) {
            ImageView view = (ImageView) inflateView(parent, LayoutIds.shop_signboard_image);
            viewHolder = new SpImageViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1001) {
            View view = inflateView(parent, LayoutIds.vh_shop_home_banner);
            viewHolder = new BannerViewHolder(view, (HomeAdapter) this);
        } else if (viewType == 1011) {
            View view = inflateView(parent, LayoutIds.vh_shop_home_sp_rcmd_cat_official);
            viewHolder = new ProductRecommendViewHolder(view, (HomeAdapter) this);
        } else {
            // Unknown type codes get an invisible GONE view with no listener, so the row takes no
            // space and ignores clicks.
            View view = new View(((HomeAdapter) this).activity);
            view.setVisibility(View.GONE);
            viewHolder = new PlaceholderViewHolder(view, null);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder newHolder) {
        // Each adapter position animates at most once for the helper's lifetime. The row starts
        // fully transparent and shifted down by half the list height, for example 600 px in a 1200
        // px list, then animates back to alpha 1 and offset 0.
        var viewHolder = (ItemViewHolder) newHolder;
        super.onViewAttachedToWindow(viewHolder);
        var position = viewHolder.getAbsoluteAdapterPosition();
        var adapter = this;
        var helper = adapter.animationHelper;
        var itemView = viewHolder.itemView;
        if (!helper.animatedPositions.contains(position)) {
            // The first animated position and the start time are set only once, and they anchor
            // the stagger for every later row.
            if (helper.firstPosition == -1) {
                helper.firstPosition = position;
            }
            if (helper.startTime == -1L) {
                helper.startTime = SystemClock.uptimeMillis();
            }
            itemView.setAlpha(0.0f);
            itemView.setTranslationY(helper.recyclerView.getHeight() >> 1);
            ViewPropertyAnimator animator = itemView.animate().alpha(1.0f).translationY(0.0f).setDuration(helper.duration);
            var childCount = helper.recyclerView.getChildCount();
            var firstPosition = helper.firstPosition;
            int delay;
            // Items far beyond the visible children get a fixed delay, the rest are staggered from the first animated one
            if (childCount + 1 < position - 1 - firstPosition) {
                // Example: with 6 children and firstPosition 0, position 10 gives 7 < 9, so it
                // waits a single itemDelay instead of a long staggered delay.
                delay = helper.itemDelay;
            } else {
                int offset = (position - firstPosition) * helper.itemDelay;
                // Example: with firstPosition 0, position 3, itemDelay 50, initialDelay 100, a
                // start at t and now t+20, the offset is 150 and the delay is t+100+150-(t+20) =
                // 230 ms. A row whose slot has already passed is clamped to 0.
                delay = Math.max(0, (int) (-SystemClock.uptimeMillis() + helper.startTime + helper.initialDelay + offset));
            }
            animator.setStartDelay(delay).start();
            // Recording the position stops a later re-attach, such as scrolling back, from
            // animating the row again.
            helper.animatedPositions.add(position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder newHolder) {
        var viewHolder = (ItemViewHolder) newHolder;
        super.onViewDetachedFromWindow(viewHolder);
        var helper = animationHelper;
        var position = viewHolder.getAbsoluteAdapterPosition();
        var itemView = viewHolder.itemView;
        // Position -1 means the holder has no adapter position, so it is skipped. Otherwise the
        // running animation is cancelled and the view is forced to its final alpha and offset once
        // per position, so a view recycled in the middle of an animation does not keep a partial
        // fade.
        if (position != -1 && !helper.resetPositions.contains(position)) {
            itemView.animate().cancel();
            itemView.setAlpha(1.0f);
            itemView.setTranslationY(0.0f);
            helper.resetPositions.add(position);
        }
    }
}
