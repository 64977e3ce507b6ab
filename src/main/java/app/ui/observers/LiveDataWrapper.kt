package app.ui.observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A LiveData whose value its owner sets and posts; each value set reaches an observer once. */
open class LiveDataWrapper<T> : MutableLiveData<T>() {
    var pending = false

    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, DispatchingObserver(this, observer as Observer<Any?>))
    }

    override fun getValue(): T? = super.getValue()

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
