package com.torlanix.graphql.api.cms

import app.graphql.GraphQLQuery
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.fragment.CmsModule

/** A CMS page of the shop (the home page, or a hidden or custom page by id) with its modules. */
class Android_getCmsPageQuery(val shopId: Int, val pageType: String, val pageId: String?) :
    GraphQLQuery<Android_getCmsPageQuery.Data> {
    override val operationName = "Android_getCmsPage"
    override val dataType = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId, "pageType" to pageType, "pageId" to pageId)

    data class Data(val cmsPage: CmsPage?)

    data class CmsPage(
        val pageId: String?,
        val title: String?,
        val description: String?,
        val topMessage: TopMessageData?,
        val modules: List<CmsModule?>?,
        /** The retail store page's popup, on pages that have one. */
        val popupInfo: app.retailstore.PopupInfo? = null,
    )
}
