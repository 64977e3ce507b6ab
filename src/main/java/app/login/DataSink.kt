package app.login

/** The login form's state; [scrollHandler] keeps the focused field in view. */
class DataSink(val scrollHandler: ScrollHandler) {
    fun interface ScrollHandler {
        fun handleScroll()
    }
}
