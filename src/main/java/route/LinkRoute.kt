/*
 * Every entry point here (launch, execute and navigate) opens the same url through
 * NavigationHelper.openLink with false as its last argument; navigate ignores its options bundle.
 */
package route

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import navigation.NavigationHelper

/** Opens an in-app link (torlanix://PageType/id) through the app's deep-link handling. */
open class LinkRoute(val url: String) : DeepLinkAction, RouteLauncher {
    override fun launch(activity: FragmentActivity) = NavigationHelper.openLink(activity, url, false)

    override fun execute(activity: FragmentActivity) = launch(activity)

    fun navigate(activity: FragmentActivity, options: Bundle?) = launch(activity)
}
