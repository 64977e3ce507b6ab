package app.productcard.viewmodel

import androidx.lifecycle.MutableLiveData

/** States posted for a key (a card's sale page, or a list-wide id): the last one is (key, state). */
class KeyedStates<T> : MutableLiveData<Pair<Int, T>>() {
    fun post(key: Int, state: T) = postValue(key to state)
}
