/*
 * Keeps the settings presenter for a location-referee callback; declares no methods itself.
 */
package app.notify;

public class OnSectionCallback implements NotifyRepository.LocationRefereeCallback {

    public final SettingsPresenter presenter;

    public OnSectionCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

}
