/*
 * Turns BrivaNor API results into UI decisions: display links become menu items, tier data is
 * checked for an error, present status drives a button, and URLs are forced to https.
 */
package zenmetix

import android.content.Context
import api.ApiCode
import app.brivanor.MemberListItem
import app.brivanor.BrivaNorState
import app.brivanor.rules.BrivanorData
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import featureswitch.VipFeatureSwitch
import vipmember.AppPreferencesHolder

class BrivaNorMapper(val wrapper: BrivanorData, val context: Context) {

    private val helper = AppPreferencesHolder(context)

    fun mapDisplayLinks(
        link: VipMemberDisplayLink,
        owner: BrivaNorState.BrivaNorMenuItem,
    ): List<MemberListItem>? {
        // Only API0001 counts as success; any other code, null included, gives null rather than an
        // empty list.
        val isSuccess = ApiCode.API0001.name == link.returnCode
        if (!isSuccess) return null

        val data = link.data
        if (data == null || data.isEmpty()) return null

        val entries = link.getData()
        if (entries != null) {
            // Only enabled links shown in the personal section become items.
            return entries.mapNotNull { entry ->
                if (entry.isEnable &&
                    entry.getPositionToggles()?.contains("MemberPersonalSection") == true
                ) {
                    // Each kept entry gets its own state tied to the same owner, so the result
                    // keeps source order minus filtered entries.
                    BrivaNorState(owner).also { it.vipMemberDisplayLink = entry }
                } else {
                    null
                }
            }
        }

        return null
    }

    fun hasTierError(): Boolean {
        if (VipFeatureSwitch.isEnabled()) {
            if (wrapper.memberTierData?.Data != null) {
                // True only with the switch on, tier data present and a code other than API0003;
                // absent data never counts as an error.
                if (ApiCode.API0003.toString() != wrapper.memberTierData?.ReturnCode) {
                    return true
                }
            }
        }
        return false
    }

    fun isPresentEnabled(status: PresentStatus?): Boolean {
        // A null status or any message other than exactly "Success" gives false whatever the flag
        // holds.
        return if (status?.Message == "Success") status.Data?.EnablePresentBtn == true else false
    }

    fun toHttpsUrl(url: String?): String {
        return when {
            url == null -> ""
            url.startsWith("https:") || url.isEmpty() -> url
            url.startsWith("http://") -> url.replace("http://", "https://")
            else -> "https:$url"
        }
    }
}
