package welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import welcomepage.WelcomePageViewModel
import welcomestate.WelcomeState

/** The welcome screen's state: the preload's result and its done signal, and the running start job. */
class WelcomeViewModel(val page: WelcomePageViewModel) : ViewModel() {
    val welcomeState: LiveData<WelcomeState> get() = page.result
    val welcomeEvent: LiveData<Unit> get() = page.signal
    var startJob: Job? = null
}
