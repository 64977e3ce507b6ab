package app.ui.state

import androidx.lifecycle.MutableLiveData

/** Fires a payload-free event. */
fun trigger(event: MutableLiveData<Unit>) = event.postValue(Unit)
