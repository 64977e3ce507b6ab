package com.torlanix.graphql.api.fragment

/** A CMS page module as the BFF GraphQL API sends it; attributes and data items are free JSON. */
data class CmsModule(
    val id: String?,
    val moduleKey: String?,
    val attributes: Any?,
    val data: List<Any?>?,
)
