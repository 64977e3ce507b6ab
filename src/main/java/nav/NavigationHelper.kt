/*
 * Collects the member zone's ways to other screens. There are fragment routers with extras for
 * reward points and shop information, a wrapper around navigation.NavigationHelper.openUrl that
 * accepts a null activity, and a launcher for the member's consumption lists. A null activity
 * makes openUrl and openOtherInfo do nothing.
 */
package nav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.rewardpoint.RewardPointFragment
import com.torlanix.brivanor.BrivanorConsumeFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.shopinformation.ShopInformationTabFragment
import navigator.FragmentLauncher
import router.ActivityRouter

/** The member zone's ways to its other screens. */
object NavigationHelper {
    /**
     * Sets args as the router's extras; the two routers below only fix which fragment class is
     * opened.
     */
    @JvmStatic
    fun fragmentRouter(fragment: Class<out Fragment>, args: Bundle) = ActivityRouter.to(fragment).apply { extras = args }

    @JvmStatic
    fun rewardPointRouter(args: Bundle) = fragmentRouter(RewardPointFragment::class.java, args)

    @JvmStatic
    fun shopInformationRouter(args: Bundle) = fragmentRouter(ShopInformationTabFragment::class.java, args)

    @JvmStatic
    fun openUrl(activity: FragmentActivity?, url: String?, newTask: Boolean) {
        navigation.NavigationHelper.openUrl(activity ?: return, url, newTask)
    }

    /** The member's other information rows, titled [title]. */
    @JvmStatic
    fun openOtherInfo(activity: FragmentActivity?, infos: ArrayList<MemberConsumeInfo>, otherInfos: ArrayList<MemberConsumeInfo>?, title: String) {
        // With a null activity, the launcher is still built but never started.
        FragmentLauncher.create(BrivanorConsumeFragment::class.java).apply {
            arguments = Bundle().apply {
                putParcelableArrayList(BrivanorConsumeFragment.ARG_CONSUME_LIST, infos)
                putParcelableArrayList(BrivanorConsumeFragment.ARG_OTHER_CONSUME_LIST, otherInfos)
            }
            this.title = title
        }.start(activity ?: return)
    }
}
