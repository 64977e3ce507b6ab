/*
 * Binds an icon-and-title settings row and routes a tap to one listener callback chosen by the
 * item's type code. The constructor looks the views up once. bind sets the icon from the item's
 * value as a drawable resource id and registers a fresh click listener each time, so a recycled
 * row always follows its current item.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.NotifySettingsAdapter;
import app.notify.SettingsAdapterBase;
import listitem.model.ListItem;

public class SettingActionViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {

    public ImageView iconView;
    public TextView titleView;
    public NotifySettingsAdapter.SettingsListener listener;

    public SettingActionViewHolder(View itemView, NotifySettingsAdapter.SettingsListener listener) {
        super(itemView);
        this.listener = listener;
        this.iconView = (ImageView) itemView.findViewById(ViewIds.setting_item_imageview);
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_title_textview);
    }

    @Override
    public void bind(final T item) {
        this.iconView.setImageResource(item.getValue());
        this.titleView.setText(item.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only codes 16 to 19 and 22 trigger a callback; any other type makes the tap do
                // nothing.
                switch (item.getType()){
                    case 16:
                        listener.onPromotionToggle();
                        break;
                    case 17:
                        listener.onTelriNexToggle();
                        break;
                    case 18:
                        listener.onAccountTap();
                        break;
                    case 19:
                        listener.onSectionTap();
                        break;
                    case 22:
                        listener.onBindManTap();
                        break;
                }

            }
        });
    }
}
