package routeid

import android.content.Context
import router.Router

/** Routes whose name is kept in a string resource (the last part of "com.torlanix.base.router.args.<name>"). */
object RouteIdHelper {
    @JvmStatic
    fun fromResId(resId: Int) = ResRoute(resId)

    class ResRoute(private val resId: Int) {
        fun navigate(context: Context?) {
            context ?: return
            Router.buildRoute("com.torlanix.base.router.args." + context.getString(resId)).navigate(context)
        }
    }
}
