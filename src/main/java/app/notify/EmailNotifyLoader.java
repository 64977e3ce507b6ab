package app.notify;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.List;

import app.json.CartJsonParser;

import listitem.model.ListItem;

public class EmailNotifyLoader {

    public SettingsAdapterArgs settingsContext;
    public List<ListItem> items;
    public NotifyProfileReturnCode returnCode;

    public EmailNotifyLoader(SettingsAdapterArgs settingsContext) {
        this.settingsContext = settingsContext;
    }

    /**
     * Returns null when nothing is stored, because Gson parses an empty string to null. Callers
     * must check for null.
     */
    public EmailNotificationData loadNotifyData() {
        String notifyDataString = settingsContext.listener.prefs
                .getString("pref_email_notify_data", "");
        return CartJsonParser.gson.fromJson(notifyDataString, EmailNotificationData.class);
    }

    /**
     * Resolved through the context held in settingsContext.
     */
    public final String getResString(int resid) {
        return settingsContext.context.getResources().getString(resid);
    }
}
