/*
 * Reload callback that, like the others, only hides the presenter's dialog after a failed profile
 * update.
 */
package app.notify;

public class ReloadOnRefresh implements NotifyRepository.ReloadCallback {
    public final SettingsPresenter presenter;

    public ReloadOnRefresh(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.view.hideDialog();
    }
}
