/*
 * Posts a fresh MemberCardPlaceholderEvent to the given LiveData through postValue.
 */
package app.events

import androidx.lifecycle.MutableLiveData
import app.brivanor.cardmanager.MemberCardPlaceholderEvent

object DefaultCardEvents {
    internal fun onDefaultCardChanged(event: MutableLiveData<MemberCardPlaceholderEvent>) = event.postValue(MemberCardPlaceholderEvent())
}
