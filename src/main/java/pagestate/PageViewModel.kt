/*
 * Holds one web page's bridge state, message receivers, URL overriders and LiveData for title and
 * count, and keeps the page view only weakly. The receiver registry is built on the same
 * BridgeState instance the view model exposes as store. Callers register receivers and overriders
 * through the add methods, and observers read title and count.
 */
package pagestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.web.bridge.BridgeState
import app.web.receiver.MessageReceiver
import app.web.receiver.ReceiverRegistry
import app.web.registry.DefaultReceiverRegistry
import app.web.url.UrlOverrider
import app.web.view.BridgeView
import java.lang.ref.WeakReference

class PageViewModel {

    val store: BridgeState = BridgeState()

    val repository: ReceiverRegistry = DefaultReceiverRegistry(store)

    /**
     * Weak, so the view model never keeps the view alive; view returns null until this is set or
     * once the view is collected.
     */
    var viewRef: WeakReference<BridgeView>? = null

    val view: BridgeView?
        get() = viewRef?.get()

    val urlOverriders: MutableList<UrlOverrider> = mutableListOf()

    /**
     * TitleUpdater and CountUpdater write these mutable fields, while observers get only the
     * read-only title and count.
     */
    val titleData = MutableLiveData<String>()

    val title: LiveData<String>
        get() = titleData

    val countData = MutableLiveData<Int>()

    val count: LiveData<Int>
        get() = countData


    fun addListener(receiver: MessageReceiver<*>) {
        repository.receivers.add(receiver)
    }

    fun addUrlOverrider(urlOverrider: UrlOverrider) {
        urlOverriders.add(urlOverrider)
    }

}
