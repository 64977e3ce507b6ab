package span

/** What a tapped link does with its text. */
interface LinkAction {
    fun run()
}
