/*
 * Binds a settings row that shows only a title and leaves tap handling to EmailLangClickListener,
 * which receives the holder itself; the listener is kept in a public field of this holder.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;
import app.notify.NotifySettingsAdapter;
import app.notify.SettingsAdapterBase;
import listitem.model.ListItem;
import settingclick.EmailLangClickListener;

public class SettingEmailLangViewHolder<T extends ListItem> extends SettingsAdapterBase.SettingViewHolder<T> {
    public TextView titleView;
    public NotifySettingsAdapter.SettingsListener listener;

    public SettingEmailLangViewHolder(View itemView, NotifySettingsAdapter.SettingsListener listener) {
        super(itemView);
        this.listener = listener;
        this.titleView = (TextView) itemView.findViewById(ViewIds.setting_item_email_lang_title);
    }

    @Override
    public void bind(final T item) {
        this.titleView.setText(item.getTitle());
        // A new click listener is set on every bind, replacing the one from the row's previous
        // item.
        itemView.setOnClickListener(new EmailLangClickListener(this));
    }
}
