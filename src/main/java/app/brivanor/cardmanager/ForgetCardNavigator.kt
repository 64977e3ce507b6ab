/*
 * Navigates from the bind-card fragment to the forget-member-card route through the shared router.
 * The screen is hosted in the content frame and set up by the bind-card options, a tag plus
 * add-to-stack.
 */
package app.brivanor.cardmanager

import app.main.R
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.nineyirouter.exception.InitException
import app.router.ContainerConfig
import com.torlanix.nineyirouter.NyRouter

class ForgetCardNavigator(
    private val fragment: MemberBindCardFragment
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        val contentFrame = R.id.content_frame
        // The router must be initialised with a context first; otherwise this throws instead of
        // navigating.
        if (!NyRouter.isInit) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // lazily create the shared router instance
        val router = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance
                ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
        }
        val meta = router.build("com.torlanix.base.router.args.ForgetMemberCardFragment")
        meta.withConfig(ContainerConfig(contentFrame))
        meta.withConfig(WithInfoConfigurer.bindCardConfigurer)
        meta.navigate(
            fragment
                .context,
            null
        )
    }
}
