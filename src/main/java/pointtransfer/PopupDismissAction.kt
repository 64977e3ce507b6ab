/*
 * Gives the card manager's dismiss-popup action a local name in this package.
 */
package pointtransfer

typealias PopupDismissAction = app.brivanor.cardmanager.DismissPopupAction
