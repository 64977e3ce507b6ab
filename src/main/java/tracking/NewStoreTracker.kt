package tracking

import android.util.Log

/** Logs the member's store events (the newer event names). */
class NewStoreTracker private constructor() : StoreTracker {
    override fun logStoreSwitched() {
        Log.i("StoreTracker", "store_switched")
    }

    companion object {
        @JvmStatic
        val instance = NewStoreTracker()
    }
}
