package app.navigation

import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** The page of an info module entry, opened through the app's deep links by its type and id. */
class InfoModuleRoutes private constructor(private val type: String, private val id: Int, private val source: String?) {
    fun navigate(activity: FragmentActivity?) {
        val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
        router.findAction(NotifyMessage().apply {
            TargetType = type
            CustomField1 = id.toString()
            TargetTypeCode = source
        })?.execute(activity ?: return)
    }

    companion object {
        @JvmStatic
        fun create(type: String, id: Int, source: String?) = InfoModuleRoutes(type, id, source)
    }
}
