package app.route

import android.content.Intent

/** Builds the intent that starts a screen. */
class ActivityBuilder(val intent: Intent) {
    fun addFlags(flags: Int) {
        intent.addFlags(flags)
    }
}
