package app.main

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a call's stream on the IO scheduler and hands its results to the main thread. */
object CmsItemViewHolder {
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>, tag: String): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
