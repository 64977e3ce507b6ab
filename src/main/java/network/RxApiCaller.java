package network;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs an API call off the main thread and hands its reply to the main thread. */
public final class RxApiCaller {
    private RxApiCaller() {
    }

    public static <T> Flowable<T> wrap(Flowable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
