package navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import router.DeepLinkRouter

/** The app's deep-link router as Compose screens reach it: a link resolves to a page to navigate to. */
object DeepLinkRegistry {
    val router: Resolver? get() = (deeplink.DeepLinkRegistry.handler as? DeepLinkRouter)?.let(::Resolver)

    class Resolver(private val router: DeepLinkRouter) {
        fun resolve(link: String): Page? = router.findActionByUrl(link)?.let(::Page)
    }

    class Page(private val action: DeepLinkAction) {
        fun navigate(activity: Activity?) {
            (activity as? FragmentActivity)?.let(action::execute)
        }
    }
}
