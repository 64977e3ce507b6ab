package app.pelsato.location

/** Which screens and snackbars have been shown in this run of the app. */
class PageTracker private constructor() {
    val fragmentPages = mutableMapOf<String, Boolean>()
    val snackbarPages = mutableMapOf<String, Boolean>()

    fun isShown(name: String): Boolean = fragmentPages[name] == true || snackbarPages[name] == true

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
