/*
 * Handles the location referee setting response. On API0001 with data, it records whether referee
 * login is required and stores the employee column visibility under newrefereebindman. It then
 * either asks the presenter to check the referee or clears the stored referee name and store. The
 * callback must be an OnSectionCallback, which is cast to reach the presenter.
 */
package app.notify;

import com.torlanix.data.model.referee.LocationRefereeSetting;

import flags.ComposeFeatureFlags;
import rx.ApiObserver;
import app.common.PrefsWriter;

public class LocationRefereeObserver extends ApiObserver<LocationRefereeSetting> {
    public final NotifyRepository repository;
    public final NotifyRepository.LocationRefereeCallback callback;

    public LocationRefereeObserver(NotifyRepository repository, NotifyRepository.LocationRefereeCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(LocationRefereeSetting setting) {
        if (LocationRefereeSetting.ReturnCode.API0001.equals(setting.getReturnCode())) {
            if (setting.getData() != null) {
                boolean IsEmployeeColumnVisible = setting.getData().isEmployeeColumnVisible();
                boolean refereeLoginFlag = setting.getData().isRequireLogin();
                // The login flag is set through both repository.state.settings.listener and the
                // presenter's settings.listener, so the value is updated through either reference.
                repository.state.settings.listener.setNewRefereeLogin(refereeLoginFlag);
                OnSectionCallback impl = (OnSectionCallback) callback;
                SettingsAdapterArgs settings = impl.presenter.settings;
                settings.listener.setNewRefereeLogin(refereeLoginFlag);
                PrefsWriter.putBoolean(settings.listener.prefs, "newrefereebindman", IsEmployeeColumnVisible);

                // If login is not required, or the compose flag is on, checkReferee(false) runs.
                // Because false is passed, RefereeHasCallback can only call showEmailEnabled. If
                // login is required and the flag is off, name and store are set to empty strings.
                if (!refereeLoginFlag || ComposeFeatureFlags.isEnabled()) {
                    impl.presenter.checkReferee(false);
                } else {
                    impl.presenter.settings.listener.setRefereeName("");
                    impl.presenter.settings.listener.setRefereeStore("");
                }
            }
        }
    }
}
