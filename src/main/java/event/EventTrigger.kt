package event

import androidx.lifecycle.MutableLiveData

/** Tells the observers of a one-shot event that it happened. */
object EventTrigger {
    fun fire(event: MutableLiveData<Unit>) = event.postValue(Unit)
}
