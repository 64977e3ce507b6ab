/*
 * Empty payload type for the view model's transfer-failed event.
 */
package app.brivanor.cardmanager

class TransferPointFailPopupEvent
