package navigation

import androidx.fragment.app.FragmentActivity
import app.ui.reward.RewardCenterFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import deeplink.DeepLinkAction
import deeplink.PageType
import router.DeepLinkRouter

/** The deep links that open the lists area's pages. */
object ListsDeepLinks {
    fun register(router: DeepLinkRouter) {
        router.register(PageType.LocationList) { open(O2OLocationListFragment::class.java) }
        router.register(PageType.LocationRewardPoint) { open(RewardCenterFragment::class.java) }
    }

    private fun open(page: Class<out androidx.fragment.app.Fragment>) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) = FragmentRoute.forClass(page).open(activity)
    }
}
