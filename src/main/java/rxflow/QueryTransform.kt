package rxflow

import app.graphql.ApiResponse
import app.network.requireData
import io.reactivex.Flowable

/** The answers' data; an answer without data ends the flow with an error. */
fun <D> Flowable<ApiResponse<D>>.applyQueryTransform(): Flowable<D> = map { it.requireData() }
