package com.torlanix.cms

import app.cms.AppConfig
import app.graphql.ApiResponse
import app.graphql.executeQuery
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.requireData
import com.torlanix.graphql.api.cms.Android_getCmsPageQuery

/** Fetches CMS pages from the backend. */
class CmsRepo {
    /** The page of the given kind (and id, for hidden and custom pages); an error when there is none. */
    fun fetchPage(pageType: CmsPageType, pageId: String?): Android_getCmsPageQuery.CmsPage =
        executeQuery(Android_getCmsPageQuery(AppConfig.getShopId(), pageType.name, pageId)).requireData().cmsPage
            ?: throw IllegalStateException("no CMS page $pageType $pageId")

    /** The member's catering reservation orders, for the catering orders module. */
    suspend fun fetchModuleData(): ApiResponse<Android_reservationOrderListQuery.Data> =
        withContext(Dispatchers.IO) { executeQuery(Android_reservationOrderListQuery(AppConfig.getShopId(), AppConfig.getMemberId())) }
}
