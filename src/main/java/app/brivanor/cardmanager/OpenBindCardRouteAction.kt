/*
 * Opens the bind-card screen through the shared router when an operation setting is delivered. The
 * router must already be initialised, or an InitException is thrown. The shared instance is
 * created on first use under a lock on the router class, so concurrent callers end up with the
 * same instance.
 */
package app.brivanor.cardmanager

import app.router.ContainerConfig
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import app.main.ViewIds
import com.torlanix.nineyirouter.NyRouter

/**
 * 開啟新增會員卡頁面
 */
class OpenBindCardRouteAction(private val fragment: MemberCardManagerFragment) :
    (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        if (!NyRouter.isInit) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // Lazily creates the shared router instance
        val router = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance as NyRouter
        }
        // The target is looked up by a fixed string key and shown in the content frame with the
        // bind-card configuration.
        val meta: RouteMeta = router.build("com.torlanix.base.router.args.MemberBindCardFragment")
        meta.withConfig(ContainerConfig(ViewIds.content_frame))
        meta.withConfig(WithInfoConfigurer.bindCardConfigurer)
        meta.navigate(fragment.context, null)
    }
}
