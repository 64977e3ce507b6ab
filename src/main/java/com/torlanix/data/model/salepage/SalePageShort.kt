package com.torlanix.data.model.salepage

/** A sale page in short: its id, title and price, as a promotion lists it. */
class SalePageShort(@JvmField var SalePageId: Int = 0, @JvmField var Title: String? = null, @JvmField var Price: Int = 0, @JvmField var PicUrl: String? = null)
