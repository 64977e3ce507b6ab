/*
 * Event carrying whether a progress indicator should be shown or hidden.
 */
package app.brivanor.cardmanager

internal data class ShowProgressbarEvent(
    val shouldShow: Boolean
)
