/*
 * Route predicate that rejects every RouteMeta it is given.
 */
package app.productcard.pricehint

import com.torlanix.nineyirouter.RouteMeta

object NeverShowRouteFilter : (RouteMeta) -> Boolean {
    override fun invoke(
        it: RouteMeta
    ) = false
}
