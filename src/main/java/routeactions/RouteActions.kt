package routeactions

import android.content.Context
import route.DeepLinkRoute

/** Opens a staff board post by its id and type. */
class StaffBoardRouteAction(val id: String?, val type: String?) {
    fun navigate(context: Context) {
        DeepLinkRoute(type ?: return, id ?: return).start(context)
    }
}

/** Opens the member's favourite store (its store page in the store list). */
class LocationRouteAction(val locationId: String) {
    fun navigate(context: Context) = navigation.Navigator.PageLink("torlanix://LocationList/$locationId").open(context)
}
