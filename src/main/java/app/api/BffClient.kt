/*
 * Builds both GraphQL clients lazily and caches them with the URL they were built for, rebuilding
 * the pair when the API base URL changes.
 */
package app.api

import app.apollo.BffOperation
import com.apollographql.apollo.ApolloClient
import okhttp3.OkHttpClient
import settings.AppSettings

/** The shop's BFF GraphQL clients (api/bff/graphql under the API base URL); the persisted one sends queries by id. */
object BffClient {
    private var clients: Triple<String, ApolloClient, ApolloClient>? = null

    val bffClient: ApolloClient get() = clients().second
    val bffPersistedQueryClient: ApolloClient get() = clients().third

    /**
     * Synchronized, so parallel callers build a single pair. A cached pair is reused only while
     * the URL stays the same; otherwise both clients are rebuilt and replace the cache.
     */
    @Synchronized
    private fun clients(): Triple<String, ApolloClient, ApolloClient> {
        val url = AppSettings.getApiBaseUrl() + "api/bff/graphql"
        clients?.takeIf { it.first == url }?.let { return it }
        val http = OkHttpClient()
        // Both clients share one OkHttpClient and decode JsonScalar with JsonAdapter; they differ
        // only in the persisted flag.
        fun build(persisted: Boolean) = ApolloClient.builder().serverUrl(url).okHttpClient(http)
            .addCustomTypeAdapter(BffOperation.JsonScalar, BffOperation.JsonAdapter)
            .enableAutoPersistedQueries(persisted).build()
        return Triple(url, build(false), build(true)).also { clients = it }
    }
}
