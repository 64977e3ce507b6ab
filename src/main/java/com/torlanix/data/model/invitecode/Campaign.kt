/*
 * A campaign's status, type text and description lines, all nullable.
 */
package com.torlanix.data.model.invitecode

class Campaign(
    var status: CampaignStatus? = null,
    var type: String? = null,
    var description: List<String>? = null,
)
