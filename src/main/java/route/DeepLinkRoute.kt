package route

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import router.Router

/** A deep link to a page by type and id: opens the route named "com.torlanix.base.router.args.<type>". */
class DeepLinkRoute(val type: String, val id: String) : DeepLinkAction {
    fun start(context: Context?): Boolean =
        context != null && Router.buildRoute("com.torlanix.base.router.args.$type", Bundle().apply { putString("id", id) }).navigate(context)

    override fun execute(activity: FragmentActivity) {
        start(activity)
    }
}
