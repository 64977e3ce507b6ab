/*
 * Converts a GraphQL page into the app's page model with typed sections.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/** A page of a screen: its type and its sections in order. */
data class CustomUIPageWrapper(val pageType: CustomUIPageType, val sections: List<CustomUISectionWrapper<*>>) {
    companion object {
        /**
         * A null section list becomes empty and null entries are dropped, so [A, null, B] keeps
         * two sections in order; an unrecognised page type becomes Unknown.
         */
        @JvmStatic
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper = CustomUIPageWrapper(
            CustomUIPageType.from(page.pageType),
            page.sections.orEmpty().filterNotNull().map { CustomUISectionWrapper.from(it) },
        )
    }
}
