package welcomestate

/** Outcome of the welcome load: a failure that stops it, or an error noted while it went on. */
sealed class WelcomeState {
    class Failure(val throwable: Throwable) : WelcomeState()
    class Error(val throwable: Throwable) : WelcomeState()
}
