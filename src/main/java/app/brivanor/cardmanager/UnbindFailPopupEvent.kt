/*
 * Empty payload type for the view model's unbind-failed event.
 */
package app.brivanor.cardmanager

class UnbindFailPopupEvent
