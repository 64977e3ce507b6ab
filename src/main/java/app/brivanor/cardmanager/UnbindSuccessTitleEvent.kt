/*
 * Empty payload type for the view model's unbind-success title event.
 */
package app.brivanor.cardmanager

class UnbindSuccessTitleEvent
