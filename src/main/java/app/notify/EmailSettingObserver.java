/*
 * Handles the response to the email notification settings request by mapping its return code to an
 * ApiCode and branching on it. On API0001 with data, it saves the response into the listener's
 * SharedPreferences, both as one JSON string and as separate switch values, and then tells the
 * view that email is enabled. On API0002 the view shows the server message as an error, and every
 * other code is ignored. The callback must be a SettingsPresenter.EmailSettingCallbackImpl,
 * because both branches cast it to reach the presenter's view.
 */
package app.notify;

import android.content.SharedPreferences;

import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;

import api.ApiCode;
import api.CartJsonParser;
import mapping.ApiCodeMapper;
import rx.ApiObserver;

public class EmailSettingObserver extends ApiObserver<EmailNotification> {
    public final NotifyRepository repository;
    public final NotifyRepository.EmailSettingCallback callback;

    public EmailSettingObserver(NotifyRepository repository, NotifyRepository.EmailSettingCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(EmailNotification notification) {
        ApiCode code = ApiCodeMapper.toApiCode(notification.getReturnCode(), ApiCode.values());
        switch (code) {
            case API0001:
                // A success code with null data writes no preferences and does not notify the
                // view.
                if (notification.getData() != null) {
                    EmailNotificationData data = notification.getData();
                    EmailNotifyPrefs listener = repository.state.settings.listener;
                    // The full data object is stored as JSON under pref_email_notify_data. The
                    // same values are also written under their own switch keys, which loadSettings
                    // reads with isEnabled.
                    String json = CartJsonParser.gson.toJson(data);
                    SharedPreferences.Editor editor = listener.prefs.edit();
                    editor.putString("pref_email_notify_data", json);
                    editor.putBoolean("pref_email_promotion", data.getIsEnableEDM());
                    editor.putBoolean("pref_email_price_drop", data.getIsEnablePriceReduction());
                    editor.putBoolean("pref_email_trades_order", data.getIsEnableTelriNex());
                    editor.putBoolean("pref_sms_promote", data.getIsEnableEdmSMS());
                    editor.putString("com.login.member.email", data.getEmail());
                    // A non-null language type turns the language switch on. An empty type stores
                    // the language from languageHelper instead, while any non-empty type is stored
                    // as received.
                    if (data.getLanguageType() != null) {
                        editor.putBoolean("com.torlanix.switch.email.lang.status", true);
                        editor.putString("com.torlanix.email.lang.type",
                                data.getLanguageType().isEmpty() ? listener.languageHelper.getLanguage() : data.getLanguageType());
                    } else {
                        // A null language type turns the switch off but still stores the helper's
                        // language, so the type key is written on every successful save.
                        editor.putBoolean("com.torlanix.switch.email.lang.status", false);
                        editor.putString("com.torlanix.email.lang.type", listener.languageHelper.getLanguage());
                    }
                    // commit() writes synchronously, so the values are saved before the view is
                    // notified.
                    editor.commit();
                    ((SettingsPresenter.EmailSettingCallbackImpl) callback).presenter.view.showEmailEnabled();
                }
                break;
            // getMessagae is the accessor that supplies the server's error text.
            case API0002:
                String message = notification.getMessagae();
                ((SettingsPresenter.EmailSettingCallbackImpl) callback).presenter.view.showError(message);
                break;
            default:
                break;
        }
    }
}
