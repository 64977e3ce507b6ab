package androidx.activity

import com.torlanix.WelcomePageActivity

/** The welcome page's hide step: closes the welcome page once the next screen has started. */
class WelcomePageHideRunnable(private val activity: WelcomePageActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
