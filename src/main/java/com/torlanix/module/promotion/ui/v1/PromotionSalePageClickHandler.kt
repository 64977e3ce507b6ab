package com.torlanix.module.promotion.ui.v1

/** The item click listener of a promotion's sale pages: the fragment that lists them. */
class PromotionSalePageClickHandler(val fragment: PromotionSalePageFragment)
