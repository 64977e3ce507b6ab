/*
 * Reload callback that hides the presenter's dialog when a profile switch update request fails.
 */
package app.notify;

public class ReloadOnChange implements NotifyRepository.ReloadCallback {
    public final SettingsPresenter presenter;

    public ReloadOnChange(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.view.hideDialog();
    }
}
