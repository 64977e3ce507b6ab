/*
 * Bundles a Context with the EmailNotifyPrefs through which EmailNotifyLoader reads stored
 * notification JSON.
 */
package app.notify;

import android.content.Context;

public class SettingsAdapterArgs {

    public Context context;

    public EmailNotifyPrefs listener;
    public SettingsAdapterArgs(Context context, EmailNotifyPrefs listener) {
        this.context = context;
        this.listener = listener;
    }
}
