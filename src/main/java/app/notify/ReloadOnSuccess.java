/*
 * Reload callback whose onReload just hides the presenter's dialog after an update request error.
 */
package app.notify;

public class ReloadOnSuccess implements NotifyRepository.ReloadCallback {
    public final SettingsPresenter presenter;

    public ReloadOnSuccess(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.view.hideDialog();
    }
}
