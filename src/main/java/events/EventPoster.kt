package events

import livedata.SingleLiveEvent

/** Posts a data-less event. */
object EventPoster {
    @JvmStatic
    fun post(event: SingleLiveEvent<Unit>) = event.postValue(Unit)
}
