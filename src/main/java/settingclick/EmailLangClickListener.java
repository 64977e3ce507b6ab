package settingclick;

import android.view.View;

import app.setting.viewholder.SettingEmailLangViewHolder;

/** Tap on the e-mail language row: asks the settings screen for the language picker. */
public class EmailLangClickListener implements View.OnClickListener {
    public final SettingEmailLangViewHolder<?> holder;

    public EmailLangClickListener(SettingEmailLangViewHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onLanguageTap();
        }
    }
}
