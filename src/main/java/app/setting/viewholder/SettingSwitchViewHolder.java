/*
 * Binds a settings row whose check box mirrors the item's checked flag and flips on any row tap,
 * then reports the tap to a listener by type code. Unlike the checkable and toggle action rows, it
 * ignores login state, so the toggle always happens.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.NotifySettingsAdapter;
import app.notify.SettingsAdapterBase;
import listitem.model.ListItem;

public class SettingSwitchViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {

    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public CheckBox checkBox;
    public NotifySettingsAdapter.SettingsListener listener;

    public SettingSwitchViewHolder(View itemView, NotifySettingsAdapter.SettingsListener listener) {
        super(itemView);
        this.listener = listener;
        this.iconView = (ImageView) itemView.findViewById(ViewIds.setting_item_imageview);
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summaryView = (TextView) itemView.findViewById(ViewIds.setting_item_summary_textview);
        this.checkBox = (CheckBox) itemView.findViewById(ViewIds.setting_item_checkbox);
        // Made non-clickable once at construction rather than on each bind, which leaves row taps
        // as the only path that changes the box.
        this.checkBox.setClickable(false);
    }

    @Override
    public void bind(final T item) {
        this.iconView.setImageResource(item.getValue());
        this.titleView.setText(item.getTitle());
        this.summaryView.setText(item.getSummary());
        this.checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of what the box shows: an unchecked box becomes
                // checked in both the item and the view before the callback runs.
                boolean condition = checkBox.isChecked();
                item.setChecked(!condition);
                checkBox.setChecked(!condition);
                // Types 1 to 5 each map to one callback; other types only toggle.
                switch (item.getType()) {
                    case 1:
                        listener.onPriceDropToggle();
                        break;
                    case 2:
                        listener.onLastTap();
                        break;
                    case 3:
                        listener.onEmailTap();
                        break;
                    case 4:
                        listener.onSingleLineTap();
                        break;
                    case 5:
                        listener.onSmsToggle();
                        break;
                }
            }
        });
    }
}
