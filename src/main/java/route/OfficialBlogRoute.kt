package route

import androidx.fragment.app.FragmentActivity
import app.dispatch.CallbackPages
import router.Router

/** The shop's official blog: its recommended articles, videos and albums (InfoModuleRecommendFragment). */
class OfficialBlogRoute : RouteLauncher {
    override fun launch(activity: FragmentActivity) {
        Router.buildRoute(CallbackPages.INFO_MODULE_RECOMMEND).navigate(activity)
    }

    companion object {
        @JvmStatic
        fun create() = OfficialBlogRoute()
    }
}
