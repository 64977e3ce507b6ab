/*
 * Event that holds an announcement's id and text for its popup.
 */
package app

class AnnouncementPopupEvent(val id: Int, val text: String)
