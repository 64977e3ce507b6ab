package app.livedata

import androidx.lifecycle.MutableLiveData

/** Fires a payload-free event. */
object LiveDataUtils {
    @JvmStatic
    fun trigger(event: MutableLiveData<Unit>) = event.postValue(Unit)
}
