package app.salepage.cart

import rx.ApiObserver

/** The end of a sale page load: the loaded page and order go to the listener; a failure calls onAction. */
class SalePageLoadObserver(private val loader: SalePageLoader, private val listener: SalePageLoader.ActionListener) : ApiObserver<Any>() {
    override fun onNext(value: Any) {
        listener.onOrderLoaded(loader.salePageWrapper, loader.regularOrder)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        listener.onAction()
    }
}
