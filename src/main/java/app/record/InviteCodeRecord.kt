/*
 * Both record kinds share five abstract fields, so callers can read id, name, status, mission and
 * reward from either, and a when over the sealed class must handle Processing and Complete.
 */
package app.record

/** One friend invited with the member's code: still in progress, or completed. */
sealed class InviteCodeRecord {
    abstract val id: Int
    abstract val name: String
    abstract val status: String
    abstract val mission: String
    abstract val reward: String

    /**
     * Adds one field: the time the record entered processing, as a string.
     */
    data class Processing(
        override val id: Int,
        override val name: String,
        override val status: String,
        override val mission: String,
        override val reward: String,
        val processingTime: String,
    ) : InviteCodeRecord()

    /**
     * Adds the completion time, plus a campaign status and type that may both be null.
     */
    data class Complete(
        override val id: Int,
        override val name: String,
        override val status: String,
        override val mission: String,
        override val reward: String,
        val completeTime: String,
        val campaignStatus: com.torlanix.data.model.invitecode.CampaignStatus?,
        val campaignType: String?,
    ) : InviteCodeRecord()
}
