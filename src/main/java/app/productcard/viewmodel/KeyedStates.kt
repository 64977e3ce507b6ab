package app.productcard.viewmodel

import androidx.lifecycle.MutableLiveData

/** States posted for a key (a card's sale page, or a list-wide id): the last one is (key, state); on the main thread each one is seen. */
class KeyedStates<T> : MutableLiveData<Pair<Int, T>>() {
    fun post(key: Int, state: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) value = key to state else postValue(key to state)
    }
}
