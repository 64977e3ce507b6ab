/*
 * Event that holds the wrapper of a popup ad.
 */
package app

import com.torlanix.popupad.PopupAdWrapper

class AdPopupEvent(val wrapper: PopupAdWrapper)
