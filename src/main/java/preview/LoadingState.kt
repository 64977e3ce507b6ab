/*
 * Holds a single flag for whether loading is under way; the cart preview sets it true when a load
 * starts.
 */
package preview

data class LoadingState(val isLoading: Boolean)
