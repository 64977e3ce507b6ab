package tracking

import android.util.Log

/** Logs the member's store events (the older event names). */
class LegacyStoreTracker private constructor() : StoreTracker {
    override fun logStoreSwitched() {
        Log.i("StoreTracker", "SwitchStore")
    }

    companion object {
        @JvmStatic
        val instance = LegacyStoreTracker()
    }
}
