package tracking

/** Logs the member's store events. */
interface StoreTracker {
    fun logStoreSwitched()
}
