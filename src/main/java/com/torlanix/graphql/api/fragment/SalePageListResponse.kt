/*
 * Models the BFF sale page list as GraphQL fragments: a list header with its mode, order, category
 * name, status and total size, then entries that each reach a SalePage through a fragments
 * wrapper. SalePage's price, suggestPrice and pairsPrice are typed Any?, so readers must check
 * their runtime type, and display tags are wrapped the same way.
 */
package com.torlanix.graphql.api.fragment

import datetime.DateTime

/** The BFF's sale page list (GraphQL fragment). */
data class SalePageListResponse(
    val listModeDef: String?,
    val orderByDef: String?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int,
    val salePageList: List<SalePageList?>?,
) {
    /**
     * A reader goes entry.fragments?.salePage, and both steps may be null.
     */
    data class SalePageList(val fragments: Fragments?)
    data class Fragments(val salePage: SalePage?)
}

/** One sale page of a BFF list (GraphQL fragment). */
data class SalePage(
    val salePageId: Int?,
    val title: String?,
    val price: Any?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Any?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val sellingStartDateTime: DateTime?,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val priceDisplayType: String?,
    val pairsPrice: Any?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTags?>?,
) {
    /**
     * Tags are reached as tag.fragments?.displayTag, and each step may be null.
     */
    data class DisplayTags(val fragments: DisplayTagFragments?)
    data class DisplayTagFragments(val displayTag: DisplayTag?)
}

/** A display tag (GraphQL fragment). */
data class DisplayTag(val group: String?, val name: String?)
