package filtergroup

/** A filter tag: an option of a filter group. */
data class FilterTag(val groupId: String, val id: String, val name: String)

data class FilterGroup(val groupId: String, val title: String, val tags: List<FilterTag>)

/** The filter groups a list offers; [isVisible] when it offers any. */
data class FilterGroupData(val isVisible: Boolean, val groups: List<FilterGroup>)

/** The tags a list is filtered by. */
data class Filter(val selectedTags: List<FilterTag>) {
    fun getSelectedCount() = selectedTags.size
}

data class FilterState(val filter: Filter, val filterGroups: FilterGroupData)
