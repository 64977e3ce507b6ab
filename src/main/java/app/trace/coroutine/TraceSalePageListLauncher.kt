/*
 * Runs the favorite list query in a coroutine and pipes its responses through FavoriteListMapper
 * into TraceSalePageListCollector, which updates the fragment. On any failure it optionally
 * reports the error and shows the empty view. The loading view is hidden on both success and
 * failure.
 */
package app.trace.coroutine

import android.view.View
import app.api.BffApi
import auth.AuthenticationHandler
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TraceSalePageListLauncher(
    private val showError: Boolean,
    private val fragment: TraceSalePageListFragment,
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            try {
                val query = FavoriteListQuery(AuthenticationHandler.getShopId())
                // Only the client differs between the branches. Both run the request on
                // Dispatchers.IO and buffer the responses, so the producer can run ahead of
                // collection on the scope's context.
                val flow = if (AuthenticationHandler.isPersistedQueryEnabled()) {
                    BffApi.bffPersistedQueryClient.query(query)
                        .toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                } else {
                    BffApi.bffClient.query(query)
                        .toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                }
                flow.collect(
                    collector = FavoriteListMapper(TraceSalePageListCollector(fragment)),
                )
            } catch (e: Throwable) {
                // showError only gates reporting; the empty view appears either way.
                if (showError) {
                    ErrorReporter.report(e)
                }
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            } finally {
                fragment.binding!!.loadingView.visibility = View.GONE
            }
        }
    }
}
