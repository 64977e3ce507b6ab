package app.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo.coroutines.toFlow as apolloFlow

/** The call's answers as a flow. */
fun <T> ApolloCall<T>.toFlow(): Flow<Response<T>> = apolloFlow()
