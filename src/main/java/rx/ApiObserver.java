package rx;

import app.log.ErrorLogger;
import io.reactivex.subscribers.DisposableSubscriber;

/** Subscriber of one API call: the reply goes to onNext, an error is logged. */
public abstract class ApiObserver<T> extends DisposableSubscriber<T> {
    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
    }

    @Override
    public void onComplete() {
    }
}
