package com.torlanix.popupad

/** The start-up popup ad: its id, its pictures and how often one member may see it. */
class PopupAdWrapper(val adId: String = "", val items: List<PopupAdItem> = emptyList(), val maxShowCount: Int = 1)
