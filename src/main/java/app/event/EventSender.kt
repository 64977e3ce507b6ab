package app.event

import androidx.lifecycle.MutableLiveData

/** Fires an event of a type that carries no data. */
inline fun <reified T : Any> MutableLiveData<T>.setEvent() = postValue(T::class.java.getDeclaredConstructor().newInstance())

fun sendEvent(event: MutableLiveData<Any>) = event.postValue(Unit)
