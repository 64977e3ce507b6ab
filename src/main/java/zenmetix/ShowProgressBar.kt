/*
 * Carries whether the progress bar should be shown or hidden.
 */
package zenmetix

internal data class ShowProgressBar(val shouldShow: Boolean)
