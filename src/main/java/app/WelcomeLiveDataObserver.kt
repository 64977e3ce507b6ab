package app

import android.content.Intent
import androidx.lifecycle.Observer
import app.log.ErrorLogger
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.retrofit.DisplayCodeException
import welcomestate.WelcomeState

/**
 * Kind 0 watches the welcome load's result: a failure shows the offline page, an error is logged. Kind 1
 * watches its done signal: the home screen starts with the launch intent's link and extras, and the
 * welcome page closes.
 */
class WelcomeLiveDataObserver(private val activity: WelcomePageActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            when (value) {
                is WelcomeState.Failure -> activity.showOfflineView(value.throwable as? DisplayCodeException)
                is WelcomeState.Error -> ErrorLogger.log(value.throwable)
            }
        } else {
            val launch = activity.intent
            val main = Intent(activity, MainActivity::class.java)
            main.data = launch.data
            launch.extras?.let { main.putExtras(it) }
            activity.startActivity(main)
            activity.mainHandler.post(activity.hideRunnable)
        }
    }
}
