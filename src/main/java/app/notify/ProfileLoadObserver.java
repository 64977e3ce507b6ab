/*
 * Stores a loaded push profile response and rebuilds the settings list from it. The whole response
 * is kept in repository.state.returnCode so that later updateProfileSwitch calls can edit and
 * resend it. Each item's switchValue is written under the preference key for its type, and then
 * the presenter's loadSettings rebuilds the list. On error the failure is logged and the list is
 * rebuilt from the preferences already stored.
 */
package app.notify;

import android.content.SharedPreferences;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import profile.ProfileType;
import rx.ApiObserver;
import app.log.ErrorLogger;

public class ProfileLoadObserver extends ApiObserver<NotifyProfileReturnCode> {

    public final NotifyRepository repository;
    public final NotifyRepository.ProfileCallback callback;

    public ProfileLoadObserver(NotifyRepository repository,
                               NotifyRepository.ProfileCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
        ((OnSwitchCallback) this.callback).presenter.loadSettings();
    }

    @Override
    public void onNext(NotifyProfileReturnCode notifyProfileReturnCode) {
        EmailNotifyLoader loader = repository.state;
        // Must be stored before updateProfileSwitch is used, because that method returns early
        // while this field is null.
        loader.returnCode = notifyProfileReturnCode;
        SharedPreferences.Editor editor = loader.settings.listener.prefs.edit();
        // Types other than the five listed write nothing. If a type appears twice, the later item
        // wins, because the editor keeps the last value put for a key.
        for (NotifyProfile item : notifyProfileReturnCode.Data.APPPushProfileList) {
            if (item.type.equals(ProfileType.Activity.name())) {
                editor.putBoolean("pref_promotion", item.switchValue);
            } else if (item.type.equals(ProfileType.TraceList.name())) {
                editor.putBoolean("pref_price_drop", item.switchValue);
            } else if (item.type.equals(ProfileType.TelriNex.name())) {
                editor.putBoolean("pref_trades_order", item.switchValue);
            } else if (item.type.equals(ProfileType.CyteRo.name())) {
                editor.putBoolean("pref_cytero", item.switchValue);
            } else if (item.type.equals(ProfileType.CustomerService.name())) {
                editor.putBoolean("pref_serv_reply", item.switchValue);
            }
        }
        // The synchronous commit completes before loadSettings reads these keys through isEnabled.
        editor.commit();

        ((OnSwitchCallback) this.callback).presenter.loadSettings();
    }
}
