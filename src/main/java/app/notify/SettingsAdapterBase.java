/*
 * Base adapter whose holders are generic over the ListItem they show; the default bind does
 * nothing, so a holder that does not override it leaves its layout as inflated.
 */
package app.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listitem.model.ListItem;

public abstract class SettingsAdapterBase extends RecyclerView.Adapter<SettingsAdapterBase.SettingViewHolder> {

    public abstract static class SettingViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
        public SettingViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data) {

        }
    }
}
