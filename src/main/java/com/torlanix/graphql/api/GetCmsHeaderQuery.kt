package com.torlanix.graphql.api

import app.graphql.GraphQLQuery

/** The CMS theme's header of a shop (its toolbox and image path), from the CDN. */
class GetCmsHeaderQuery(val cmsShopId: Int) : GraphQLQuery<GetCmsHeaderQuery.Data> {
    override val operationName = "GetCmsHeader"
    override val dataType = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf("shopId" to cmsShopId)

    data class Data(val cmsTheme: CmsTheme?)

    data class CmsTheme(val imageRoutePath: String?, val header: Header?)

    data class Header(val data: List<HeaderData>?)

    data class HeaderData(val attributes: Attributes?)

    /** Free JSON attributes; [raw] is the JSON as read. */
    data class Attributes(val raw: Map<String, Any?>?)
}
