/*
 * Reload callback that tells the presenter's view to hide its dialog once the repository reports a
 * reload.
 */
package app.notify;

public class OnFunctionClickCallback implements NotifyRepository.ReloadCallback {

    public final SettingsPresenter presenter;

    public OnFunctionClickCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.view.hideDialog();
    }
}
