package app.rx;

import app.log.ErrorLogger;
import observer.BaseObserver;

/** A backend call's subscriber: a failed call is logged and delivers nothing. */
public abstract class ApiObserver extends BaseObserver {
    @Override
    public void onError(Throwable t) {
        ErrorLogger.log(t);
    }
}
