package com.torlanix.data.model.apirequest

/** What a recommended sale page list asks for: categories, paging and order. */
class RecommendSalePageListValue(
    @JvmField var shopId: Int = 0,
    @JvmField var cidList: List<Int> = emptyList(),
    @JvmField var maxCount: Int = 0,
    @JvmField var orderby: String? = null,
    @JvmField var startIndex: Int = 0,
)
