package xq

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that network and disk work runs on. */
object s0_2 {
    @JvmField
    val b_4: CoroutineDispatcher = Dispatchers.IO
}
