/*
 * Loads the stored e-mail notification settings through the EmailNotifyPrefs held in its
 * SettingsAdapterArgs, and resolves string resources with that object's context.
 */
package app.notify;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.List;

import api.CartJsonParser;

import listitem.model.ListItem;

public class EmailNotifyLoader {

    public SettingsAdapterArgs settings;
    public List<ListItem> items;
    public NotifyProfileReturnCode returnCode;

    public EmailNotifyLoader(SettingsAdapterArgs settings) {
        this.settings = settings;
    }

    /**
     * Parses the JSON kept under pref_email_notify_data; Gson returns null for the empty default,
     * so a caller gets null until something has been stored.
     */
    public EmailNotificationData getEmailNotificationData() {
        String notifyDataString = settings.listener.prefs
                .getString("pref_email_notify_data", "");
        return CartJsonParser.gson.fromJson(notifyDataString, EmailNotificationData.class);
    }

    /**
     * Resolved through the context held in settings.
     */
    public final String getString(int resid) {
        return settings.context.getResources().getString(resid);
    }
}
