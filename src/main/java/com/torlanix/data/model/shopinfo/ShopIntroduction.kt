package com.torlanix.data.model.shopinfo

/** The shop's name, logo and short introduction. */
class ShopIntroduction(val shopName: String? = null, val logoUrl: String? = null, val introduction: String? = null)
