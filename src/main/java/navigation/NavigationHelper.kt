package navigation

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.torlanix.brivanor.BrivanorConsumeFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import navigator.FragmentLauncher
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import route.DeepLinkRoute

object NavigationHelper {
    /** Opens a web link, in a new task when asked. */
    @JvmStatic
    fun openUrl(activity: FragmentActivity, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** Opens a YouTube video by its id. */
    @JvmStatic
    fun openVideo(activity: FragmentActivity, videoId: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
    }

    /** The deep link of a page by its type and id. */
    @JvmStatic
    fun createDeepLink(id: String, type: String): DeepLinkAction = DeepLinkRoute(type, id)

    /** A staff board post's page. */
    @JvmStatic
    fun toStaffBoard(id: String?, type: String?) = routeactions.StaffBoardRouteAction(id, type)

    /** The member's favourite store. */
    @JvmStatic
    fun toFavoriteLocation(locationId: String) = routeactions.LocationRouteAction(locationId)

    /** Opens the consumption summary; its store row opens otherConsumeList. */
    @JvmStatic
    fun toConsumeDetail(
        context: Context,
        consumeList: ArrayList<MemberConsumeInfo>,
        otherConsumeList: ArrayList<MemberConsumeInfo>,
        title: String,
    ) = FragmentLauncher.create(BrivanorConsumeFragment::class.java).apply {
        arguments = Bundle().apply {
            putParcelableArrayList(BrivanorConsumeFragment.ARG_CONSUME_LIST, consumeList)
            putParcelableArrayList(BrivanorConsumeFragment.ARG_OTHER_CONSUME_LIST, otherConsumeList)
        }
        this.title = title
    }.start(context)

    /** Opens a link; a bare id (no scheme) is a YouTube video id. */
    @JvmStatic
    fun openUrl(activity: android.app.Activity, url: String?) {
        val link = url ?: return
        val uri = Uri.parse(if (Uri.parse(link).scheme == null) "https://www.youtube.com/watch?v=$link" else link)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** Opens an in-app link (the app's own scheme) with this app; with [newTask], in a new task. */
    @JvmStatic
    fun navigate(context: android.content.Context, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)).setPackage(context.packageName)
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            app.log.ErrorLogger.log(e)
        }
    }

    /** Opens a web link from any context; a context that is no activity opens it in a new task. */
    @JvmStatic
    fun openUrl(context: android.content.Context, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens an in-app link through the app's deep-link handling, else as a web link. */
    @JvmStatic
    fun openLink(activity: FragmentActivity, url: String?, newTask: Boolean) {
        val action = (deeplink.DeepLinkRegistry.handler as? router.DeepLinkRouter)?.findActionByUrl(url)
        if (action != null) action.execute(activity) else openUrl(activity, url, newTask)
    }

    /** Back to the home screen, closing the screens above it. */
    @JvmStatic
    fun goToHome(activity: android.app.Activity) {
        activity.startActivity(Intent(activity, com.torlanix.MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /** Opens a layout template entry's link. */
    @JvmStatic
    fun openTemplate(activity: FragmentActivity, config: app.cms.AppConfig, data: com.torlanix.data.model.layout.LayoutTemplateData) =
        openLink(activity, data.LinkUrl, false)

    /** The page of an official article, video or album. */
    @JvmStatic
    fun createInfoModuleAction(type: String?, moduleId: Int, title: String): DeepLinkAction = route.LinkRoute("torlanix://$type/$moduleId")

    /** The shop information tabs; the bundle's "shop_information_default_tab" picks the tab. */
    @JvmStatic
    fun toShopInformation(bundle: Bundle): Any = route.ActivityRoute(com.torlanix.shopinformation.ShopInformationTabFragment::class.java, bundle)
    /** The shop's stores, as a list. */
    @JvmStatic
    fun storeLauncher(area: Any?): DeepLinkAction = launcher.ListLauncher(com.torlanix.pelsato.newlocation.O2OLocationListFragment::class.java)

    /** The member's browsing history page. */
    @JvmStatic
    fun historyLauncher(): Any = webPage("BrowsingHistory")

    /** The member's notifications of [type]. */
    @JvmStatic
    fun notifyLauncher(type: com.torlanix.notify.NotifyType): Any = webPage("Notify?type=" + type.name)

    private fun webPage(page: String) = launcher.ActivityLauncher(
        com.torlanix.web.WebActivity::class.java,
        Bundle().apply { putString(com.torlanix.web.WebFragment.ARG_URL, com.torlanix.web.WebFragment.pageUrl(page)) },
    )

    /** The stores on the map page. */
    @JvmStatic
    fun openCustomMap(activity: FragmentActivity?, locations: ArrayList<com.torlanix.data.model.newo2o.LocationListDataList>, shopType: String) {
        navigator.FragmentLauncher.create(com.torlanix.pelsato.dotNet.CustomMapFragment::class.java).apply {
            arguments = Bundle().apply {
                putStringArrayList(com.torlanix.pelsato.dotNet.CustomMapFragment.ARG_STORES, ArrayList(locations.map { "${it.name} ${it.address.orEmpty()}" }))
                putString(com.torlanix.pelsato.dotNet.CustomMapFragment.ARG_SHOP_TYPE, shopType)
            }
        }.start(activity ?: return)
    }
}
