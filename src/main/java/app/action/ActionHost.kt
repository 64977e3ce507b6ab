package app.action

/** A screen that hands actions of its parts to its host. */
interface ActionHost {
    interface Callback {
        fun onAction(action: String)
    }
}
