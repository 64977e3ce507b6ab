package com.torlanix.data.model.salepagev2info

/** How a sale page is reached: listed normally, or hidden (by its code only). */
enum class SalePageKindDef { Normal, Hidden }
