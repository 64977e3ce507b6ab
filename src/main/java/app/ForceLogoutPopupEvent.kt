/*
 * Event that holds the message of a force-logout popup.
 */
package app

class ForceLogoutPopupEvent(val message: String)
