package com.torlanix.popupad

/** One picture of a start-up popup ad and where a tap on it leads. */
class PopupAdItem(val imageUrl: String = "", val linkUrl: String = "")
