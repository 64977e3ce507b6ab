/*
 * Holds the loader state, settings arguments and disposable holder that SettingsPresenter and the
 * observers share. updateProfileSwitch reads the current preference value for one profile type and
 * copies it into each matching entry of the cached push profile list. It then sends the whole
 * cached response back through setNotifyProfile. The cache comes from ProfileLoadObserver storing
 * state.returnCode; until that happens, the method returns without doing anything. Every nested
 * interface except ReloadCallback is empty, and the observers cast them to concrete classes to
 * reach the presenter.
 */
package app.notify;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import profile.ProfileType;
import rx.ApiObserver;
import rx.DisposableHolder;
import app.log.ErrorLogger;

public class NotifyRepository {
    /**
     * The subscriptions started here and in SettingsPresenter are added to this holder's
     * compositeDisposable.
     */
    public DisposableHolder disposables;

    public EmailNotifyLoader state;
    public SettingsAdapterArgs settings;

    public NotifyRepository(SettingsAdapterArgs settings, EmailNotifyLoader state, DisposableHolder disposables) {
        this.settings = settings;
        this.state = state;
        this.disposables = disposables;
    }

    public void updateProfileSwitch(final ProfileType key, final ReloadCallback reloadCallback) {
        NotifyProfileReturnCode returnCode = state.returnCode;
        // returnCode is null until a profile load has stored its response, so there is nothing to
        // update or send.
        if (returnCode == null) {
            return;
        }

        // value stays false if key matches none of the five cases, because the switch has no
        // default.
        boolean value = false;
        switch (key) {
            // Each case uses the same preference key that ProfileLoadObserver writes for that
            // type. For example, TraceList maps to pref_price_drop.
            case Activity: {
                EmailNotifyPrefs listener = state.settings.listener;
                value = listener.isEnabled("pref_promotion", listener.prefs);
                break;
            }
            case CustomerService: {
                EmailNotifyPrefs listener = state.settings.listener;
                value = listener.isEnabled("pref_serv_reply", listener.prefs);
                break;
            }
            case CyteRo: {
                EmailNotifyPrefs listener = state.settings.listener;
                value = listener.isEnabled("pref_cytero", listener.prefs);
                break;
            }
            case TelriNex: {
                EmailNotifyPrefs listener = state.settings.listener;
                value = listener.isEnabled("pref_trades_order", listener.prefs);
                break;
            }
            case TraceList: {
                EmailNotifyPrefs listener = state.settings.listener;
                value = listener.isEnabled("pref_price_drop", listener.prefs);
                break;
            }
        }

        // Items are matched by comparing item.type with the enum name, and every match is updated.
        // With no match, the unchanged list is still sent.
        for (NotifyProfile item : returnCode.Data.APPPushProfileList) {
            if (item.type.equals(key.name())) {
                item.switchValue = value;
            }
        }

        // The whole cached response is sent, not only the entry that changed.
        disposables.compositeDisposable.add(TorlaNixApiClient.setNotifyProfile(returnCode)
                .subscribeWith(new ApiObserver<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode value) {
                        // The response is not used.
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the error is logged and reloadCallback is invoked. A
                        // successful response triggers no callback. Either way, the cached item
                        // keeps its new switchValue.
                        ErrorLogger.log(e);
                        reloadCallback.onReload();
                    }
                }));
    }

    /**
     * Marker type that ProfileLoadObserver casts to OnSwitchCallback.
     */
    public interface ProfileCallback {
    }

    public interface EmailSettingCallback {
    }

    public interface UpdateEmailCallback {
    }

    public interface RefereeCallback {
    }

    /**
     * The only callback with a method. updateProfileSwitch calls it when the request fails.
     */
    public interface ReloadCallback {
        void onReload();
    }

    public interface LocationRefereeCallback {
    }
}
