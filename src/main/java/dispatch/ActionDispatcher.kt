package dispatch

import app.WelcomeDispatchAction
import com.torlanix.WelcomePageActivity

/** Runs the welcome screen's actions on it. */
class ActionDispatcher(private val activity: WelcomePageActivity) {
    fun dispatch(action: WelcomeDispatchAction) {
        action.perform(activity)
    }
}
