/*
 * Applies ReminderState, so the flowable subscribes on io and emits on the main thread.
 */
package rxapi

import io.reactivex.Flowable
import reminder.ReminderState

object RxApiCaller {
    @JvmStatic
    fun <T> call(flowable: Flowable<T>): Flowable<T> = flowable.compose(ReminderState())
}
