/*
 * Wraps a list collector so a GraphQL response flow can feed it: each response is cast, converted
 * to TraceSalePageItem objects and forwarded.
 */
package app.trace.coroutine

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.FavoriteListQuery
import kotlinx.coroutines.flow.FlowCollector
import model.TraceSalePageItem

/**
 * Mapping FavoriteListQuery.Data result to List<TraceSalePageItem>.
 */
class FavoriteListMapper(
    private val collector: FlowCollector<List<TraceSalePageItem>?>,
) : FlowCollector<Response<*>> {

    override suspend fun emit(value: Response<*>) {
        collector.emit(
            (value.data as FavoriteListQuery.Data?)
                ?.takeIf {
                    // Absent data or favorite forwards null, not an empty list; null entries
                    // inside favorite are dropped.
                    it.favorite != null
                }
                ?.favorite
                ?.let { favorites -> TraceSalePageItem.fromFavorites(favorites.filterNotNull()) },
        )
    }
}
