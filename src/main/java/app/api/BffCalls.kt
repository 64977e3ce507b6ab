package app.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await

/** Runs a BFF query; a failed call gives null. */
suspend fun <D : Operation.Data, T, V : Operation.Variables> executeQuery(query: Query<D, T, V>): Response<T>? =
    runCatching { BffClient.bffClient.query(query).await() }.onFailure { app.log.ErrorLogger.log(it) }.getOrNull()

/** Runs a BFF mutation; a failed call gives null. */
suspend fun <D : Operation.Data, T, V : Operation.Variables> executeMutation(mutation: Mutation<D, T, V>): Response<T>? =
    runCatching { BffClient.bffClient.mutate(mutation).await() }.onFailure { app.log.ErrorLogger.log(it) }.getOrNull()
