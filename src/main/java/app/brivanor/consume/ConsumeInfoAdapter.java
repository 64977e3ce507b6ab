/*
 * Adapts a list of consume info records to a RecyclerView, drawing each one as an icon plus one
 * line of text. The list is held by reference, so getItemCount and onBindViewHolder see whatever
 * it contains when they are called.
 */
package app.brivanor.consume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.MemberConsumeType;

import java.util.List;
import java.util.Objects;

import app.main.DrawableRes2;
import app.main.LayoutIds;

/**
 * One view type only: every row is a brivanor_custom_item bound as CustomConsumeViewHolder.
 */
public class ConsumeInfoAdapter extends RecyclerView.Adapter {

    public List<MemberConsumeInfo> items;

    public ConsumeInfoAdapter(List<MemberConsumeInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomConsumeViewHolder customConsumeViewHolder = (CustomConsumeViewHolder)holder;
        MemberConsumeInfo info = items.get(position);
        // The cast above lets a null holder through, so this check makes a null fail here with a
        // NullPointerException.
        Objects.requireNonNull(customConsumeViewHolder);
        // The comparison starts from the constant's name, so a null type falls to the other-icon
        // branch instead of throwing.
        if (MemberConsumeType.LOCATION.getName().equals(info.type)) {
            customConsumeViewHolder.consumeView.setIcon(DrawableRes2.icon_buydetail_shop);
        } else {
            customConsumeViewHolder.consumeView.setIcon(DrawableRes2.icon_buydetail_other);
        }
        // Title and value are joined with no separator: title "Total " and value "120" give "Total
        // 120".
        customConsumeViewHolder.consumeView.setShopConsume(info.title + info.value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_item, parent, false);
        return new CustomConsumeViewHolder(view);
    }
}
