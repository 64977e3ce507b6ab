package deeplink

import androidx.fragment.app.FragmentActivity

/** What a deep link does: opens its page on the activity. */
interface DeepLinkAction {
    fun requiresFocus(): Boolean = false
    fun execute(activity: FragmentActivity)
}
