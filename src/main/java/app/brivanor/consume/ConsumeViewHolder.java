/*
 * Binds one consume item to a row view in one of three styles, all behind a shared bind method
 * that ConsumeListAdapter calls with the item, a context and the full consume list. The
 * consume-row style colors the title and the value separately and picks an icon and subtitle by
 * item type. For store items that have other consumption, it also turns the row into a link to the
 * full list through OtherConsumeClickListener.
 */
package app.brivanor.consume;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.MemberConsumeType;
import com.torlanix.brivanor.ui.BrivanorConsumeView;

import java.util.ArrayList;

import app.main.DrawableRes2;
import app.main.ColorRes;
import app.main.ViewIds;
import theme.ThemeManager;

public abstract class ConsumeViewHolder extends RecyclerView.ViewHolder {

    public ConsumeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each subclass reads only what it needs; only CustomViewHolder uses the context and the list.
     */
    public abstract void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> consumeList);

    public static class CustomViewHolder extends ConsumeViewHolder {
        public BrivanorConsumeView consumeView;
        public RelativeLayout concumeLayout;
        /**
         * Set on every bind and read later by OtherConsumeClickListener when the row is tapped, so
         * a click sees the row's latest binding.
         */
        public Context context;
        public ArrayList<MemberConsumeInfo> consumeList;

        public CustomViewHolder(View itemView) {
            super(itemView);
            consumeView = itemView.findViewById(ViewIds.brivanor_custom_consume);
            concumeLayout = itemView.findViewById(ViewIds.custom_concume_relativelayout);
        }

        @Override
        public void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            this.context = context;
            this.consumeList = consumeList;

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString title = new SpannableString(info.title);
            title.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(ColorRes.cms_color_black_20)), 0, info.title.length(), 0);
            ssb.append(title);
            SpannableString count = new SpannableString(info.value);
            // The value gets whatever color the theme manager resolves from the same base color
            // used for the title.
            count.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().resolveHighlightColor(itemView.getContext().getResources().getColor(ColorRes.cms_color_black_20))), 0, info.value.length(), 0);
            ssb.append(count);
            consumeView.setSpannableShopConsume(ssb);
            // Arrow and click listener are reset before the type checks because holders are
            // recycled; without this, a row that was once a store row would keep its arrow and
            // link.
            consumeView.setArrowShow(false);
            concumeLayout.setOnClickListener(null);

            // Types matching none of these branches leave the icon and subtitle from the holder's
            // previous binding.
            if (MemberConsumeType.TOTAL.getName().equals(info.type)) {
                consumeView.setIcon(DrawableRes2.icon_buydetail_other);
                consumeView.setSubTitle(null);
            } else if (MemberConsumeType.ONLINE.getName().equals(info.type)) {
                consumeView.setIcon(DrawableRes2.icon_buydetail_online);
                consumeView.setSubTitle(info.subTitle);
            } else if (MemberConsumeType.STORE.getName().equals(info.type)) {
                consumeView.setIcon(DrawableRes2.icon_buydetail_shop);
                consumeView.setSubTitle(null);
                // The link is added only when the item reports other consumption and the list is
                // non-empty; with an empty list the row stays plain.
                if (info.hasOtherConsume && this.consumeList.size() > 0) {
                    consumeView.setArrowShow(true);
                    concumeLayout.setOnClickListener(new OtherConsumeClickListener(this));
                }
            } else if (MemberConsumeType.CUSTOM.getName().equals(info.type)) {
                consumeView.setIcon(DrawableRes2.icon_buydetail_other);
                consumeView.setSubTitle(null);
            }
        }
    }

    /**
     * Plain two-text row used for custom-type items; it ignores the context and the list.
     */
    public static class ListItemViewHolder extends ConsumeViewHolder {
        public TextView titleView, valueView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.member_custom_list_item_title);
            valueView = itemView.findViewById(ViewIds.member_custom_list_item_value);
        }

        @Override
        public void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            titleView.setText(info.title);
            valueView.setText(info.value);
        }
    }

    public static class DateViewHolder extends ConsumeViewHolder {
        public TextView dateView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(ViewIds.update_date);
        }

        @Override
        public void bind(MemberConsumeInfo info, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            // The footer shows the item's title in the update-date view; the value is not used.
            dateView.setText(info.title);
        }
    }

}
