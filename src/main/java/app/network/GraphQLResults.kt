package app.network

import app.graphql.ApiResponse
import app.graphql.executeQuery
import com.torlanix.graphql.api.customui.Android_getCyteroListQuery

/** The answer's data, or an error naming the backend's messages. */
fun <D> ApiResponse<D>.requireData(): D =
    data ?: throw IllegalStateException("GraphQL answer without data: " + errors.joinToString())

fun <D> ApiResponse<D>.dataOrThrow(): D = requireData()

fun queryCyteroList(query: Android_getCyteroListQuery): ApiResponse<Android_getCyteroListQuery.Data> = executeQuery(query)
