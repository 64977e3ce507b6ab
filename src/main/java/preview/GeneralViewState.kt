package preview

/** A screen's state: shown, or failed with an error of type E. */
data class GeneralViewState<E>(val error: E? = null)
