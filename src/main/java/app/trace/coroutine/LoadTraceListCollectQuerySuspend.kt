/*
 * Loads the favorite list for the configured shop as a GraphQL flow and passes each emission to a
 * FavoriteListMapper wrapping a collector built on the fragment. On any throw it logs when
 * logErrors is set and shows the empty view. In every case the progress view is hidden last.
 */
package app.trace.coroutine

import android.view.View
import app.api.BffClient
import app.apollo.toFlow
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

internal suspend fun loadTraceListCollectQuerySuspend(
    logErrors: Boolean,
    fragment: TraceSalePageListFragment
) {
    try {
        runCatching {
            val query = FavoriteListQuery(AppConfig.instance.shopId)
            // The flag only picks the client. Both branches run the query upstream on IO and
            // buffer emissions, so the collector need not keep pace.
            val flowQuery = when (AppConfig.instance.isBffPersistedQueryEnabled) {
                true ->
                    BffClient.bffPersistedQueryClient.query(query)
                        .toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                else ->
                    BffClient.bffClient.query(query)
                        .toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
            }
            flowQuery.collect(FavoriteListMapper(TraceSalePageListCollector(fragment)))
        }.onFailure {
            if (logErrors) {
                ErrorLogger.log(it)
            }
            fragment.binding!!.emptyView.visibility = View.VISIBLE
        }
    } finally {
        fragment.binding!!.progressView.visibility = View.GONE
    }
}
