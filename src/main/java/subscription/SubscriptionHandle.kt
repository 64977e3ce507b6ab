package subscription

import io.reactivex.disposables.Disposable

/** A member-zone row's running request, disposed when the row goes away. */
class SubscriptionHandle(val disposable: Disposable)
