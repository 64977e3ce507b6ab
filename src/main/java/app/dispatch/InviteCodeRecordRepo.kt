/*
 * Loads pages of invite-code history from the web API and turns each entry into a display record
 * with localized name, status, mission, reward and finish-time text. The two loaders differ only
 * in the history type they request and the record variant they build; Complete records also carry
 * campaign status and type. When a loader is called with offset zero, it posts the server's total
 * count to its LiveData. Both loaders share the reward and status text helpers.
 */
package app.dispatch

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.WebApiClient
import app.cms.AppConfig
import app.extensions.DateFormatter
import app.main.IdManager
import app.main.StringRes2
import app.record.InviteCodeRecord
import com.torlanix.data.model.invitecode.Campaign
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.InviteHistoryType
import com.torlanix.data.model.invitecode.Status

class InviteCodeRecordRepo(val context: Context) {
    /**
     * Written only by getProcessingList on its first page; observers should read
     * processingCountLive.
     */
    val processingCount = MutableLiveData<Int>()
    val processingCountLive: LiveData<Int> = processingCount

    val completeCount = MutableLiveData<Int>()
    val completeCountLive: LiveData<Int> = completeCount

    /**
     * Shop and member ids are read and converted to Long on every call, so each page reflects the
     * current values.
     */
    suspend fun getProcessingList(offset: Int, limit: Int): List<InviteCodeRecord> {
        val result = WebApiClient.getInviteHistory(
            InviteHistoryType.Processing.typeName,
            offset,
            limit,
            AppConfig.getShopId().toLong(),
            IdManager().memberId.toLong()
        )

        // Only the first page updates the count, so later pages leave it unchanged; postValue
        // allows this from a background thread, and a missing list posts 0.
        if (offset == 0) {
            processingCount.postValue(result.inviteHistoryList?.totalCount ?: 0)
        }

        // A null list or null histories gives an empty result; a missing id becomes 0, a missing
        // name or phone becomes an empty string, and a missing finish time is formatted from 0.
        return result.inviteHistoryList?.histories?.map {
            InviteCodeRecord.Processing(
                id = it.promotionEngineId ?: 0,
                name = context.getString(
                    StringRes2.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                status = getStatusText(it.status),
                mission = context.getString(StringRes2.invite_code_record_mission_title, it.description),
                reward = getRewardText(it.campaign),
                processingTime = DateFormatter(it.finishDateTime?.timeLong ?: 0).apply { enabled = true }.toString()
            )
        } ?: emptyList()
    }

    suspend fun getCompleteList(offset: Int, limit: Int): List<InviteCodeRecord> {
        val result = WebApiClient.getInviteHistory(
            InviteHistoryType.End.typeName,
            offset,
            limit,
            AppConfig.getShopId().toLong(),
            IdManager().memberId.toLong()
        )

        // Same first-page rule as the processing count, applied to completed entries.
        if (offset == 0) {
            completeCount.postValue(result.inviteHistoryList?.totalCount ?: 0)
        }

        return result.inviteHistoryList?.histories?.map {
            InviteCodeRecord.Complete(
                id = it.promotionEngineId ?: 0,
                name = context.getString(
                    StringRes2.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                status = getStatusText(it.status),
                mission = context.getString(StringRes2.invite_code_record_mission_title, it.description),
                reward = getRewardText(it.campaign),
                completeTime = DateFormatter(it.finishDateTime?.timeLong ?: 0).apply { enabled = true }.toString(),
                campaignStatus = it.campaign?.status,
                campaignType = it.campaign?.type
            )
        } ?: emptyList()
    }

    /**
     * Example: Success with description ["A", "B"] shows only "A"; OverQuota shows the "none"
     * text; a null campaign or any other status shows " - ".
     */
    fun getRewardText(campaign: Campaign?) = when (campaign?.status) {
        CampaignStatus.None, CampaignStatus.Success -> context.getString(
            StringRes2.invite_code_record_reward_title,
            campaign?.description?.firstOrNull() ?: ""
        )
        CampaignStatus.OverQuota -> context.getString(
            StringRes2.invite_code_record_reward_title,
            context.getString(StringRes2.invite_code_record_reward_none)
        )
        else -> context.getString(StringRes2.invite_code_record_reward_title, " - ")
    }

    fun getStatusText(status: Status?) = when (status) {
        // Process gives an empty string, as null or unmatched statuses do, so only Finish and
        // Cancel produce visible status text.
        Status.Process -> ""
        Status.Finish -> context.getString(
            StringRes2.invite_code_record_status,
            context.getString(StringRes2.invite_code_record_status_complete)
        )
        Status.Cancel -> context.getString(
            StringRes2.invite_code_record_status,
            context.getString(StringRes2.invite_code_record_status_cancel)
        )
        else -> ""
    }
}
