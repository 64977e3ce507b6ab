package app.api

import com.apollographql.apollo.ApolloClient

/** The BFF clients under the name the favourites list uses. */
object BffApi {
    val bffClient: ApolloClient get() = BffClient.bffClient
    val bffPersistedQueryClient: ApolloClient get() = BffClient.bffPersistedQueryClient
}
