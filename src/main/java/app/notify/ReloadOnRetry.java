/*
 * Reload callback that hides the presenter's dialog when updateProfileSwitch reports a request
 * error.
 */
package app.notify;

public class ReloadOnRetry implements NotifyRepository.ReloadCallback {
    public final SettingsPresenter presenter;

    public ReloadOnRetry(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.view.hideDialog();
    }
}
