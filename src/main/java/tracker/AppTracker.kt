package tracker

/** The app's analytics tracker; the analytics service can't be had here, so it sends nothing. */
class AppTracker private constructor() {
    companion object {
        private var instance: AppTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppTracker = instance ?: AppTracker().also { instance = it }
    }
}
