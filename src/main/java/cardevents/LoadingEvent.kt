/*
 * Data class holding one Boolean loading flag, compared by value.
 */
package cardevents

data class LoadingEvent(val isLoading: Boolean)
