package task

/** Work kept to run later. */
fun interface PendingTask {
    fun run()
}
