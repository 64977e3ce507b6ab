package launcher

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import navigator.FragmentLauncher

/** Opens a list screen (such as the shop's stores) on a screen of its own. */
class ListLauncher(private val list: Class<out Fragment>) : DeepLinkAction {
    fun launch(context: Context) = FragmentLauncher.create(list).start(context)

    override fun execute(activity: FragmentActivity) = launch(activity)
}
