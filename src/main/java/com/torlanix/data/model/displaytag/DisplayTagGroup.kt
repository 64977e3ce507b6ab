package com.torlanix.data.model.displaytag

import com.torlanix.graphql.api.fragment.DisplayTag

/** Display tags of a sale page, grouped as the BFF sends them. */
data class DisplayTagGroup(val group: String, val tags: List<String>) {
    companion object {
        fun fromBff(tags: List<DisplayTag>?): List<DisplayTagGroup> =
            tags.orEmpty().groupBy { it.group.orEmpty() }.map { (group, list) -> DisplayTagGroup(group, list.mapNotNull { it.name }) }
    }
}
