package app.notify;

import com.torlanix.data.model.notify.UpdateEmailNotification;

import api.ApiCode;
import rx.ApiObserver;

/**
 * Only API0002 reaches the view, through showError with the server message. Other codes,
 * success included, do nothing. The repository argument is not kept.
 */
public class UpdateEmailObserver extends ApiObserver<UpdateEmailNotification> {
    public final NotifyRepository.UpdateEmailCallback callback;

    public UpdateEmailObserver(NotifyRepository repository,
                               NotifyRepository.UpdateEmailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(UpdateEmailNotification notification) {
        String code = notification.getReturnCode();
        if (ApiCode.API0002.name().equals(code)) {
            SettingsPresenter.UpdateEmailCallbackImpl impl = (SettingsPresenter.UpdateEmailCallbackImpl) callback;
            String message = notification.getMessagae();
            impl.presenter.view.showError(message);
        }
    }
}
