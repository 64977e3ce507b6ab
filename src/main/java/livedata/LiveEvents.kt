package livedata

import androidx.lifecycle.MutableLiveData

object LiveEvents {
    /** Fires an event that carries no data. */
    fun call(event: MutableLiveData<Any>) = event.postValue(Unit)
}
