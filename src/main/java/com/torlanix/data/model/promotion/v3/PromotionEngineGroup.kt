package com.torlanix.data.model.promotion.v3

/** A tag group of a promotion's sale pages. */
class PromotionEngineGroup(val tagId: String, val name: String? = null)
