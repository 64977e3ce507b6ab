/*
 * Turns a call that yields a response wrapper into an Observable that runs the call on each
 * subscription.
 */
package observable

import io.reactivex.Observable
import operation.SidebarItemFactory
import java.util.concurrent.Callable

object ApiObservableHelper {
    @JvmStatic
    fun <T> from(call: Callable<SidebarItemFactory<T>>): Observable<SidebarItemFactory<T>> = Observable.fromCallable(call)
}
