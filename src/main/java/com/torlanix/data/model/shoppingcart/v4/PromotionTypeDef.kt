package com.torlanix.data.model.shoppingcart.v4

/** The kinds of promotion a cart line or the promotion list names. */
enum class PromotionTypeDef { Promotion, PromotionEngine, StoreOnlyPromotion }
