package phantom

import androidx.lifecycle.MutableLiveData

/** A member created without signing up must finish signing up before the member zone loads. */
object PhantomMemberHandler {
    fun handle(event: MutableLiveData<Boolean>) = event.postValue(true)
}
