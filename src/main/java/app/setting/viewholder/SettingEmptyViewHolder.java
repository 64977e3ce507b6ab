/*
 * Binds nothing for a blank settings row; bind casts the item to EmptyItem, which throws
 * ClassCastException for any other ListItem.
 */
package app.setting.viewholder;

import android.view.View;

import app.notify.SettingsAdapterBase;
import listitem.model.EmptyItem;
import listitem.model.ListItem;

public class SettingEmptyViewHolder extends SettingsAdapterBase.SettingViewHolder {
    public SettingEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ListItem item) {
        EmptyItem ei = (EmptyItem)item;
    }
}
