/*
 * List of card meta entries, each with a long id, a title and an image URL.
 */
package com.torlanix.data.model.brivanor

data class MembershipCardMeta(
    val returnCode: String? = null,
    val data: List<Meta>? = null,
) {
    data class Meta(
        val id: Long = 0,
        val title: String? = null,
        val imageUrl: String? = null,
    )
}
