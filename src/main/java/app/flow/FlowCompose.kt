package app.flow

import kotlinx.coroutines.flow.Flow

/** Hands a flow to the next step of a chain, which turns it into another flow. */
fun <T, R> Flow<T>.compose(step: (Flow<T>) -> Flow<R>): Flow<R> = step(this)
