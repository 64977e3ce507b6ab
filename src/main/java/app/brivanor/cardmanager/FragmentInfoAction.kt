package app.brivanor.cardmanager

import app.navigation.FragmentInfo
import app.routing.RouteInfo

object FragmentInfoAction : (RouteInfo) -> Unit {

    /**
     * Pushes the fragment onto the back stack under a fixed tag.
     */
    override fun invoke(gaScreen: RouteInfo) {
        gaScreen.fragment {
            tag = "MemberCardManagerFragment"
            transactionType = FragmentInfo.TransactionType.AddStack
        }
    }
}
