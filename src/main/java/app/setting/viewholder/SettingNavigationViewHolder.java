/*
 * Binds an icon, title and summary row that keeps no checked state, unlike the switch rows, and
 * maps the item's type code to a listener callback on tap. A fresh click listener is set on each
 * bind, so recycled rows follow their current item.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.NotifySettingsAdapter;
import app.notify.SettingsAdapterBase;
import listitem.model.ListItem;

public class SettingNavigationViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {

    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public NotifySettingsAdapter.SettingsListener listener;

    public SettingNavigationViewHolder(View itemView, NotifySettingsAdapter.SettingsListener listener) {
        super(itemView);
        this.listener = listener;
        this.iconView = (ImageView) itemView.findViewById(ViewIds.setting_item_imageview);
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summaryView = (TextView) itemView.findViewById(ViewIds.setting_item_summary_textview);
    }

    @Override
    public void bind(final T item) {
        this.iconView.setImageResource(item.getValue());
        this.titleView.setText(item.getTitle());
        this.summaryView.setText(item.getSummary());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 12, 13 and 15 are handled; 14 and every other code make the tap do
                // nothing, so a null listener only fails for the handled codes.
                switch (item.getType()){
                    case 12:
                        listener.onLogoutTap();
                        break;
                    case 13:
                        listener.onCheckboxTap();
                        break;
                    case 15:
                        listener.onExtraTap();
                        break;
                }
            }
        });
    }
}
