/*
 * Wraps a preference store for the notification settings screen: boolean switches, referee name
 * and store text, and the e-mail language. Notification state is held twice, as separate boolean
 * keys and as one JSON copy of EmailNotificationData under pref_email_notify_data. After
 * toggleBooleanPref flips a key, syncNotifyData has to be called with the same key to carry the
 * new value into the JSON copy. Both methods write with commit, so each change is stored before
 * the method returns.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torlanix.data.model.notify.EmailNotificationData;

import api.CartJsonParser;

import app.language.LanguageHelper;

import app.prefs.PreferenceStore;

import app.common.PrefsWriter;

public class EmailNotifyPrefs {

    public LanguageHelper languageHelper;

    public SharedPreferences prefs;

    public EmailNotifyPrefs(Context context) {
        // The helper supplies the fallback language that getLanguageType uses when no e-mail
        // language has been saved.
        languageHelper = new LanguageHelper(context);
        prefs = new PreferenceStore(context);
    }

    public String getLanguageType() {
        // Returns the saved choice, or LanguageHelper's language when the key is unset.
        return prefs.getString("com.torlanix.email.lang.type",
                languageHelper.getLanguage());
    }

    // The e-mail notification switches default to on, every other key to off.
    public final boolean isEnabled(String keyResName, SharedPreferences sp) {
        // Three e-mail keys default to true; every other key, including newrefereelogin and
        // pref_sms_promote, defaults to false when unset. The first assignment is overwritten in
        // every branch of the switch.
        boolean defaultValue;
        try {
            defaultValue = true;
            switch (keyResName) {
                case "pref_email_promotion":
                    defaultValue = true;
                    break;
                case "pref_email_price_drop":
                    defaultValue = true;
                    break;
                case "pref_email_trades_order":
                    defaultValue = true;
                    break;
                default:
                    defaultValue = false;
            }
            // A non-boolean value stored under the key makes getBoolean throw ClassCastException,
            // which is logged and read as false. keyResName must not be null, since a switch on a
            // null String throws NullPointerException outside this catch.
            return sp.getBoolean(keyResName, defaultValue);
        } catch (ClassCastException e) {
            Log.e("a",
                    "cannot cast key " + keyResName + " to boolean", e);
            return false;
        }
    }

    public boolean isNewRefereeLogin() {
        // Goes through isEnabled, so an unset key reads false and a mistyped value also reads
        // false.
        return isEnabled("newrefereelogin", prefs);
    }

    public boolean isNewRefereeBindMan() {
        // Reads directly with a false default, without isEnabled's ClassCastException handling.
        return prefs.getBoolean("newrefereebindman", false);
    }

    /**
     * Flips the value as isEnabled sees it, so an unset e-mail key is first written as false.
     * commit() writes synchronously.
     */
    public final void toggleBooleanPref(String keyResName, SharedPreferences sharedPreferences) {
        boolean value = isEnabled(keyResName, sharedPreferences);

        // The key holds a boolean afterwards whatever type it held before; a mistyped value reads
        // as false and is therefore written as true.
        sharedPreferences.edit().putBoolean(keyResName, !value).commit();
    }

    public void setRefereeName(String text) {
        com.facebook.login.StringPreferenceWriter.put(prefs, "newrefereeName", text);
    }

    public void setRefereeStore(String text) {
        com.facebook.login.StringPreferenceWriter.put(prefs, "newrefereeStore", text);
    }

    public void setNewRefereeLogin(boolean value) {
        PrefsWriter.putBoolean(prefs, "newrefereelogin", value);
    }

    // Copies the changed setting into the stored notification data JSON.
    public final void syncNotifyData(String key, SharedPreferences sp) {
        // With the empty default Gson returns null, so nothing is written when no JSON copy exists
        // yet.
        String notifyDataString = sp.getString(
                "pref_email_notify_data", "");
        EmailNotificationData notifyData = CartJsonParser.gson
                .fromJson(notifyDataString, EmailNotificationData.class);
        if (notifyData != null) {
            // Only the five listed keys change a field; any other key still re-serializes and
            // commits the unchanged data.
            switch (key) {
                case "pref_sms_promote":
                    // pref_sms_promote is not one of isEnabled's default-true keys, so an unset
                    // SMS switch is copied as false.
                    notifyData.setIsEnableEdmSMS(isEnabled(key, sp));
                    break;
                case "pref_email_promotion":
                    notifyData.setIsEnableEDM(isEnabled(key, sp));
                    break;
                case "pref_email_trades_order":
                    notifyData.setIsEnableTelriNex(isEnabled(key, sp));
                    break;
                case "com.torlanix.email.lang.type":
                    notifyData.setLanguageType(getLanguageType());
                    break;
                case "pref_email_price_drop":
                    notifyData.setIsEnablePriceReduction(isEnabled(key, sp));
                    break;
                default:
                    break;
            }

            // The whole object is serialized again and replaces the previous JSON string.
            notifyDataString = CartJsonParser.gson.toJson(notifyData);
            sp.edit()
                    .putString("pref_email_notify_data",
                            notifyDataString).commit();
        }

    }

}
