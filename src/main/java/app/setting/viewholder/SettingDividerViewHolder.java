/*
 * Shows a section heading row: the constructor finds the divider title view, and bind only copies
 * the item's title into it, with no click handling.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.SettingsAdapterBase;
import listitem.model.ListItem;

public class SettingDividerViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {

    public TextView titleView;

    public SettingDividerViewHolder (View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_divider_title);
    }

    @Override
    public void bind(final T item) {
        this.titleView.setText(item.getTitle());
    }
}
