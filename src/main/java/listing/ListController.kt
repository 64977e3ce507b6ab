package listing

/** A list that loads page by page. */
interface ListController {
    interface Callback {
        /** Asks for the next page. */
        fun onRefresh()
    }
}
