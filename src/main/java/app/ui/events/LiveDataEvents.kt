package app.ui.events

import androidx.lifecycle.MutableLiveData

/** Posts a fresh instance of an event class that carries nothing. */
object LiveDataEvents {
    inline fun <reified T : Any> postEvent(event: MutableLiveData<T>) =
        event.postValue(T::class.java.getDeclaredConstructor().newInstance())
}
