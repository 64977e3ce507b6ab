package app.cms.adapter

/** The page's state (loading, shown, failed) that its parts follow. */
class ViewStateObservable {
    enum class State { Loading, Shown, Failed }

    private val observers = mutableListOf<(State) -> Unit>()
    var state: State = State.Loading
        set(value) {
            field = value
            observers.forEach { it(value) }
        }

    fun observe(observer: (State) -> Unit) {
        observers += observer
        observer(state)
    }
}
