package com.torlanix.graphql.api

import app.graphql.GraphQLQuery

/** The brand identity settings that the welcome page and the brand shop header show. */
class BrandIdentityQuery(val shopId: Int) : GraphQLQuery<BrandIdentityQuery.Data> {
    override val operationName = "BrandIdentity"
    override val dataType = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

    data class Data(val welcomePage: WelcomePage?)

    data class WelcomePage(val customizedBrandIdentityDisplaySettings: Settings?)

    data class Settings(val vipMemberCustomLinkGroup01: Link?, val vipMemberCustomLinkGroup02: Link?, val outerUserPoint: Link?)

    data class Link(val displayText: String?, val url: String?)
}
