package observer;

import io.reactivex.subscribers.DisposableSubscriber;

/** A subscriber to one of the main screen's start-up streams; the stream's end needs no handling. */
public abstract class BaseObserver extends DisposableSubscriber<Object> {
    @Override
    public abstract void onNext(Object o);

    @Override
    public void onComplete() {
    }
}
