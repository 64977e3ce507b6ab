package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The home screen's shared state, handed to the lists it hosts. */
class MainViewModel : ViewModel() {
    /** Set once the member has replaced a password the shop asked to reset. */
    val passwordReset = MutableLiveData<Boolean>()

    fun onPasswordReset() {
        passwordReset.value = true
    }
}
