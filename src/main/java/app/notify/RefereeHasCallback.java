/*
 * Handles the has-referee response started by checkReferee. On API0001 it stores the referee name
 * and location name in preferences. It then calls showRefereeEnabled only when there is no referee
 * man and the checkable flag is true, and otherwise calls showEmailEnabled. Other return codes are
 * ignored. The field named presenter holds a NotifyRepository, and the callback must be a
 * RefereeCallbackImpl.
 */
package app.notify;

import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;

import api.ApiCode;
import rx.ApiObserver;

public class RefereeHasCallback extends ApiObserver<IsHasRefereeInfo> {
    public final NotifyRepository presenter;
    public final boolean isVipBirthdatSMSBoundSwitchCheckable;
    public final NotifyRepository.RefereeCallback callback;

    public RefereeHasCallback(NotifyRepository presenter,
                              boolean isVipBirthdatSMSBoundSwitchCheckable,
                              NotifyRepository.RefereeCallback callback) {

        this.presenter = presenter;
        this.isVipBirthdatSMSBoundSwitchCheckable = isVipBirthdatSMSBoundSwitchCheckable;
        this.callback = callback;
    }

    @Override
    public void onNext(IsHasRefereeInfo isHasRefereeInfo) {
        // The return code is compared as a string with the text of ApiCode.API0001.
        if (ApiCode.API0001.toString().equals(isHasRefereeInfo.getReturnCode())) {

            HasRefereeInfo data = isHasRefereeInfo.getData();
            // loadSettings later reads newrefereeStore and newrefereeName to choose between the
            // formatted referee row and the generic one.
            presenter.state.settings.listener.prefs.edit()
                    .putString("newrefereeName", data.getName())
                    .putString("newrefereeStore", data.getLocationName())
                    .commit();

            // For example, with no referee man and a true flag, showRefereeEnabled is called. With
            // a false flag, as passed from LocationRefereeObserver, showEmailEnabled is called.
            if (!data.isHasRefereeMan() && isVipBirthdatSMSBoundSwitchCheckable) {
                SettingsPresenter settingsPresenter = ((SettingsPresenter.RefereeCallbackImpl) callback).presenter;
                settingsPresenter.view.showRefereeEnabled();
            } else {
                ((SettingsPresenter.RefereeCallbackImpl) callback).presenter.view.showEmailEnabled();
            }
        }
    }
}
