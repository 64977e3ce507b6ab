/*
 * Polls a fetcher on the main dispatcher and passes each result to a callback. resume clears
 * isPaused and starts the loop unless one is already running. While isPaused is set, the loop
 * keeps waiting without fetching.
 */
package app.util

import app.log.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Fetches every [interval] ms and hands each answer on, skipping the fetch while paused; stops when [scope] is cancelled. */
class MemberCardsFetcher<T>(
    private val fetcher: suspend () -> T,
    private val updateMemberCardsData: (T) -> Unit,
    private val interval: Long,
) {
    /**
     * The SupervisorJob keeps a failed child from cancelling the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var isPaused = false
    private var job: Job? = null

    fun resume() {
        isPaused = false
        // Prevents a second polling loop when resume is called while one is active.
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                if (!isPaused) {
                    try {
                        updateMemberCardsData(fetcher())
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
                delay(interval)
            }
        }
    }
}
