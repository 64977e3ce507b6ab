package app.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** [flow] with each value turned by [transform]. */
fun <T, R> mapFlow(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)
