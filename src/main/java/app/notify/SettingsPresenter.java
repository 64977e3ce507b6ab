/*
 * Builds the items of the settings screen and starts the related network requests. loadSettings
 * rebuilds repository.state.items from SharedPreferences, app configuration and feature checks,
 * then hands the list to the view; ProfileLoadObserver calls it after it stores new switch values.
 * fetchEmailSetting, checkReferee and saveEmailSetting each wrap an API call with RxApiCaller and
 * subscribe a matching observer. Each observer gets a callback that holds this presenter, and each
 * subscription is added to the repository's composite disposable. The observers write preferences
 * and then call back into view, so the list reflects the last values the server returned.
 */
package app.notify;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import appflags.PrefsFlags;
import app.cms.AppConfig;
import app.label.ContentLabel;
import flags.ComposeFeatureFlags;
import app.main.DrawableRes2;
import main.PaddingCalculatorWithOffset;
import app.main.StringRes2;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import language.LanguageItems;
import language.LanguageMaps;
import lazy.LazyProperty;
import listitem.model.CheckableItem;
import listitem.EmailLanguageItem;
import listitem.model.EmptyItem;
import listitem.model.TitleSummaryItem;
import listitem.model.HeaderItem;
import listitem.IconTitleItem;
import listitem.IconTitleSummaryItem;
import listitem.model.ValueTitleItem;
import app.language.LanguageHelper;
import network.RxApiCaller;
import rx.DisposableHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class SettingsPresenter {

    public NotifyRepository repository;
    public SettingsView view;

    public SettingsAdapterArgs settings;
    /**
     * Supplies the member ID sent by checkReferee.
     */
    public PaddingCalculatorWithOffset mApiDomainSettings;

    public SettingsPresenter(SettingsView view, NotifyRepository notifyRepository, SettingsAdapterArgs settings, PaddingCalculatorWithOffset mApiDomainSettings) {
        this.view = view;
        this.repository = notifyRepository;
        this.settings = settings;
        this.mApiDomainSettings = mApiDomainSettings;
    }

    public void fetchEmailSetting() {
        // No request is made when the compose flag is off.
        if (ComposeFeatureFlags.isEnabled()) {
            NotifyRepository repository = this.repository;
            NotifyRepository.EmailSettingCallback callback = new EmailSettingCallbackImpl(this);
            DisposableHolder disposables = repository.disposables;
            int shopId = AppConfig.INSTANCE.getShopId();
            // subscribeWith returns the EmailSettingObserver it was given, which is then added to
            // the shared composite disposable.
            Disposable disposable = (Disposable) RxApiCaller.wrap(TorlaNixApiClient.INSTANCE.webApiService.getEmailNotificationSetting(shopId))
                    .subscribeWith(new EmailSettingObserver(repository, callback));
            disposables.compositeDisposable.add(disposable);
        }
    }

    /**
     * The flag passes straight to RefereeHasCallback, where it decides between showRefereeEnabled
     * and showEmailEnabled.
     */
    public void checkReferee(boolean isVipBirthdatSMSBoundSwitchCheckable) {
        NotifyRepository repository = this.repository;
        String memberId = mApiDomainSettings.getMemberId();
        // The request carries the member ID and the login-required flag that
        // LocationRefereeObserver last stored.
        boolean isNewRefereeLogin = settings.listener.isNewRefereeLogin();
        int shopId = AppConfig.INSTANCE.getShopId();
        Flowable flowable = RxApiCaller.wrap(TorlaNixApiClient.INSTANCE.webApiService.getIsHasReferee(shopId, memberId, isNewRefereeLogin));
        NotifyRepository.RefereeCallback callback = new RefereeCallbackImpl(this);
        Disposable disposable = (Disposable) flowable.subscribeWith(
                new RefereeHasCallback(repository, isVipBirthdatSMSBoundSwitchCheckable, callback));
        repository.disposables.compositeDisposable.add(disposable);
    }

    public void loadSettings() {
        EmailNotifyLoader state = this.repository.state;
        // A new list is created on every call, so repeated calls do not append duplicate rows.
        state.items = new ArrayList<>();
        // The language section is considered only when the compose flag is on and
        // EmailSettingObserver has stored the language switch as true.
        if (ComposeFeatureFlags.isEnabled()
                && state.settings.listener.prefs.getBoolean("com.torlanix.switch.email.lang.status", false)) {
            LanguageHelper languageHelper = new LanguageHelper(state.settings.context);
            Map languages = LanguageMaps.create(languageHelper, "<this>");
            Set supported = (Set) languageHelper.languagesDelegate.getValue(languageHelper, LanguageHelper.delegatedProperties[0]);
            // Keep only the configured email languages that are supported
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((LazyProperty) AppConfig.emailLanguages).getValue()).entrySet()) {
                // Configuration entries are added only when their key is in the supported set, and
                // put replaces any entry already under that key.
                String key = (String) entry.getKey();
                Map value = (Map) entry.getValue();
                if (supported.contains(key)) {
                    languages.put(key, value);
                }
            }
            // The header and language picker appear only when at least two languages remain. A
            // single remaining language leaves the section out.
            if (languages.size() > 1) {
                state.items.add(new HeaderItem(state.getString(StringRes2.setting_email_lang_notify_title), 1));
                state.items.add(new EmailLanguageItem(LanguageItems.build(new LanguageHelper(state.settings.context),
                        state.settings.listener.getLanguageType())));
            }
        }
        // Every switch row reads the same keys that ProfileLoadObserver and EmailSettingObserver
        // write.
        EmailNotifyPrefs listener = state.settings.listener;
        state.items.add(new HeaderItem(state.getString(StringRes2.setting_notify_title), 1));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_sale, state.getString(StringRes2.setting_promotion_title),
                state.getString(StringRes2.setting_promotion_msg), listener.isEnabled("pref_promotion", listener.prefs), 3));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_progress, state.getString(StringRes2.setting_trades_order_title),
                state.getString(StringRes2.setting_trades_order_msg), listener.isEnabled("pref_trades_order", listener.prefs), 1));
        state.items.add(new CheckableItem(DrawableRes2.ic_icon_common_heart, state.getString(StringRes2.product_notification),
                state.getString(StringRes2.product_notification_wording), listener.isEnabled("pref_price_drop", listener.prefs), 0));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_qa, state.getString(StringRes2.setting_qa_title),
                state.getString(StringRes2.setting_qa_msg), listener.isEnabled("pref_serv_reply", listener.prefs), 2));
        AppConfig appConfig = AppConfig.INSTANCE;
        // The cyteRo row appears only for shops with the CyteRo feature.
        if (appConfig.hasFeature(ContentLabel.CyteRo)) {
            state.items.add(new CheckableItem(DrawableRes2.icon_cytero_price, state.getString(StringRes2.setting_cytero_title),
                    state.getString(StringRes2.setting_cytero_msg), listener.isEnabled("pref_cytero", listener.prefs), 4));
        }
        // The email rows read the pref_email_* keys saved from the email settings response.
        state.items.add(new HeaderItem(state.getString(StringRes2.setting_email_notify_title), 0));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_sale, state.getString(StringRes2.setting_email_promotion_title),
                state.getString(StringRes2.setting_promotion_msg), listener.isEnabled("pref_email_promotion", listener.prefs), 7));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_progress, state.getString(StringRes2.setting_email_trades_order_title),
                state.getString(StringRes2.setting_trades_order_msg), listener.isEnabled("pref_email_trades_order", listener.prefs), 6));
        state.items.add(new CheckableItem(DrawableRes2.ic_icon_common_heart, state.getString(StringRes2.product_email),
                state.getString(StringRes2.product_notification_wording), listener.isEnabled("pref_email_price_drop", listener.prefs), 5));
        // The SMS row reflects pref_sms_promote, which saveSmsPromote toggles.
        state.items.add(new HeaderItem(state.getString(StringRes2.setting_sms_notify_title), 1));
        state.items.add(new CheckableItem(DrawableRes2.icon_common_sale, state.getString(StringRes2.setting_sms_promote_title),
                state.getString(StringRes2.setting_sms_promote_msg), listener.isEnabled("pref_sms_promote", listener.prefs), 8));
        // Separates the notification sections from the other-settings section.
        state.items.add(new EmptyItem());
        state.items.add(new HeaderItem(state.getString(StringRes2.setting_other_title), 2));
        state.items.add(new TitleSummaryItem(DrawableRes2.icon_common_currentversion, state.getString(StringRes2.setting_version_title),
                appConfig.getVersionName(), 0));
        PrefsFlags flags = PrefsFlags.Companion.getInstance(state.settings.context);
        // Only one of the two rows appears: the update-check row when this flag is true, otherwise
        // the rating row.
        if ((Boolean) flags.updateCheckDelegate.getValue(flags, PrefsFlags.delegatedProperties[2])) {
            state.items.add(new IconTitleItem(DrawableRes2.icon_upgrade, state.getString(StringRes2.setting_update_check_title)));
        } else {
            state.items.add(new TitleSummaryItem(DrawableRes2.icon_common_rate, state.getString(StringRes2.setting_rating_title),
                    state.getString(StringRes2.setting_rating_msg), 1));
        }
        // The referee row appears only for shops with the Referee feature.
        if (appConfig.hasFeature(ContentLabel.Referee)) {
            String store = state.settings.listener.prefs.getString("newrefereeStore", null);
            // A non-empty store saved by RefereeHasCallback produces a summary formatted with the
            // store and the name. A null or empty store falls back to the generic referee message.
            if (!TextUtils.isEmpty(store)) {
                state.items.add(new TitleSummaryItem(DrawableRes2.icon_common_recommend, state.getString(StringRes2.referee),
                        String.format(state.getString(StringRes2.setting_referee_msg2), store,
                                state.settings.listener.prefs.getString("newrefereeName", null)), 2));
            } else {
                state.items.add(new IconTitleSummaryItem(DrawableRes2.icon_common_recommend, state.getString(StringRes2.referee),
                        state.getString(StringRes2.setting_referee_msg1)));
            }
        }
        state.items.add(new ValueTitleItem(DrawableRes2.icon_common_privacy, state.getString(StringRes2.setting_privacy_announcement), 2));
        // The service announcement row depends on a lazily read configuration value.
        if ((Boolean) ((LazyProperty) AppConfig.serviceAnnouncementEnabled).getValue()) {
            state.items.add(new ValueTitleItem(DrawableRes2.icon_common_service, state.getString(StringRes2.setting_service_announcement), 3));
        }
        state.items.add(new ValueTitleItem(DrawableRes2.icon_common_clean, state.getString(StringRes2.setting_clear_temp_title), 0));
        state.items.add(new ValueTitleItem(DrawableRes2.icon_common_opensource, state.getString(StringRes2.setting_3rd_party_sorfware_notice), 1));
        // The list stored in state is the one handed to the view.
        view.setNotifyItems(this.repository.state.items);
    }

    public void saveSmsPromote() {
        // With the flag on, the SMS preference is toggled and synced, then the email settings are
        // saved. With the flag off, only showBindManEnabled is called and no preference changes.
        if (ComposeFeatureFlags.isEnabled()) {
            EmailNotifyLoader state = this.repository.state;
            if (ComposeFeatureFlags.isEnabled()) {
                EmailNotifyPrefs listener = state.settings.listener;
                listener.toggleBooleanPref("pref_sms_promote", listener.prefs);
                // The toggle and sync both run before saveEmailSetting builds its request data.
                listener.syncNotifyData("pref_sms_promote", listener.prefs);
            }
            saveEmailSetting();
        } else {
            view.showBindManEnabled();
        }
    }

    public final void saveEmailSetting() {
        NotifyRepository repository = this.repository;
        NotifyRepository.UpdateEmailCallback callback = new UpdateEmailCallbackImpl(this);
        EmailNotificationData data = repository.state.getEmailNotificationData();
        // No request is sent when there is no email notification data to save. UpdateEmailObserver
        // handles the response.
        if (data != null) {
            DisposableHolder disposables = repository.disposables;
            int shopId = AppConfig.INSTANCE.getShopId();
            Disposable disposable = (Disposable) RxApiCaller.wrap(TorlaNixApiClient.INSTANCE.webApiService.updateEmailNotificationSetting(shopId, data))
                    .subscribeWith(new UpdateEmailObserver(repository, callback));
            disposables.compositeDisposable.add(disposable);
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int parseVersionCode(String version) {
        // The version is split on literal dots, and a null version throws at split.
        String[] arr = version.split("\\.");
        // Exactly three segments are required, so for example "1.2" returns 0. A non-numeric
        // segment makes Integer.parseInt throw NumberFormatException.
        if (arr.length == 3) {
            // Example: "1.2.3" gives 1000000 + 2000 + 3 = 1002003. Results are distinct only while
            // the second and third segments stay within 0 to 999.
            return 1000000 * Integer.parseInt(arr[0]) + 1000 * Integer.parseInt(arr[1]) + Integer.parseInt(arr[2]);
        }
        return 0;
    }

    // Callbacks handed to the observers so they can reach this presenter.
    public static class RefereeCallbackImpl implements NotifyRepository.RefereeCallback {
        /**
         * RefereeHasCallback casts its callback to this class to reach the view.
         */
        public final SettingsPresenter presenter;

        public RefereeCallbackImpl(SettingsPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * EmailSettingObserver casts its callback to this class, so passing any other implementation
     * throws ClassCastException.
     */
    public static class EmailSettingCallbackImpl implements NotifyRepository.EmailSettingCallback {
        public final SettingsPresenter presenter;

        public EmailSettingCallbackImpl(SettingsPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * UpdateEmailObserver casts its callback to this class only when it receives API0002.
     */
    public static class UpdateEmailCallbackImpl implements NotifyRepository.UpdateEmailCallback {
        public final SettingsPresenter presenter;

        public UpdateEmailCallbackImpl(SettingsPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
