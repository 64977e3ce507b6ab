package app.routing

/** How a route's activity is started: its intent flags. */
class ActivityOptions {
    var flags = 0
        private set

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
