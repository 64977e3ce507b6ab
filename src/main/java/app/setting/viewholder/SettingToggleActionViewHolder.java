/*
 * Binds the same icon, title, summary and check box row as the checkable holder, but dispatches
 * only type 20. Login state is captured at bind time. When logged out, the box is disabled and a
 * tap leaves the checked state unchanged, yet the callback still runs.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.NotifySettingsAdapter;
import app.notify.SettingsAdapterBase;
import flags.ComposeFeatureFlags;
import listitem.model.ListItem;

public class SettingToggleActionViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public CheckBox checkBox;
    public NotifySettingsAdapter.SettingsListener listener;

    public SettingToggleActionViewHolder(View itemView, NotifySettingsAdapter.SettingsListener listener) {
        super(itemView);
        this.listener = listener;
        this.iconView = (ImageView) itemView.findViewById(ViewIds.setting_item_imageview);
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summaryView = (TextView) itemView.findViewById(ViewIds.setting_item_summary_textview);
        this.checkBox = (CheckBox) itemView.findViewById(ViewIds.setting_item_checkbox);

    }

    @Override
    public void bind(final T item) {
        final boolean enabled = ComposeFeatureFlags.isLoggedIn();
        // Reset on every bind rather than in the constructor, so the box stays non-clickable and
        // its enabled state follows login each time the row is reused.
        checkBox.setClickable(false);
        checkBox.setEnabled(enabled);
        this.iconView.setImageResource(item.getValue());
        this.titleView.setText(item.getTitle());
        this.summaryView.setText(item.getSummary());
        this.checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, a checked row becomes unchecked in both the item and the box
                // before onToggleActionTap runs.
                boolean condition = checkBox.isChecked();
                if (enabled){
                    item.setChecked(!condition);
                    checkBox.setChecked(!condition);
                }
                // For any type other than 20, a tap only changes the check state, or does nothing
                // when logged out.
                switch (item.getType()){
                    case 20:
                        listener.onToggleActionTap();
                        break;
                }
            }
        });
    }
}
