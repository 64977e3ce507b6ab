/*
 * Declares a GraphQLQuery for the bar layout of one screen type, with an optional page type and
 * language. The answer nests pages, then sections, and each section carries its action, link,
 * icons and badge mode.
 */
package com.torlanix.graphql.api.customui

import app.graphql.GraphQLQuery
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.type.ScreenType

/** The bars' configuration of one screen (and one page type when given). */
class Android_getCustomUIQuery(
    val shopId: Int,
    val languageId: String?,
    val screenType: ScreenType,
    val pageType: Input<String>,
) : GraphQLQuery<Android_getCustomUIQuery.Data> {
    override val operationName = "Android_getCustomUI"
    override val dataType = Data::class.java

    /**
     * screenType is sent as its raw string, and pageType only as the Input's wrapped value, so an
     * undefined pageType and a null one both reach the map as null.
     */
    override fun variables(): Map<String, Any?> = mapOf(
        "shopId" to shopId, "languageId" to languageId, "screenType" to screenType.rawValue,
        "pageType" to pageType.value,
    )

    data class Data(val customUI: CustomUI?)

    /**
     * pages itself is non-null, but its entries and each page's section list may be null.
     */
    data class CustomUI(val screenType: String?, val apiVersion: String?, val pages: List<Page?>)

    data class Page(val pageType: String?, val sections: List<Section?>?)

    data class Section(
        val sectionType: String?,
        val action: String?,
        val url: String?,
        val name: String?,
        val icon: String?,
        val activeIcon: String?,
        val imageUrl: String?,
        val badgeMode: String?,
        val isFixedIcon: Boolean?,
    )
}
