/*
 * Keeps the settings presenter for profile callbacks; declares no methods itself.
 */
package app.notify;

public class OnSwitchCallback implements NotifyRepository.ProfileCallback {

    public final SettingsPresenter presenter;

    public OnSwitchCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
