package rx;

import io.reactivex.disposables.CompositeDisposable;

/** The subscriptions of one screen, disposed together when it goes away. */
public class DisposableHolder {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void clear() {
        compositeDisposable.clear();
    }
}
