/*
 * Fetches member info on the IO dispatcher and emits one summary holding the avatar URL and the
 * default card; a null body emits nothing.
 */
package zenmetix

import app.api.fetchMemberInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import memberinfo.MemberPersonalInfo

internal fun getMemberInfo(memberId: Int): Flow<MemberPersonalInfo> = flow {
    val fetched = withContext(Dispatchers.IO) {
        fetchMemberInfo(memberId)
    }
    val memberInfoData = fetched.body()
    if (memberInfoData != null) {
        val dataRoot = memberInfoData.data
        // A missing data root gives an empty avatar URL.
        val avatarUrl = dataRoot?.avatarUrl ?: ""
        // Null when there are no cards or none is marked default; only the first default card
        // counts.
        val cardSelection = dataRoot?.membershipCards?.let { cards ->
            val defaultCard = cards.find { it.isDefault }
            defaultCard?.let {
                MemberPersonalInfo.CardSelection(it.cardMetaId, it.membershipCardCode, "")
            }
        }
        emit(
            MemberPersonalInfo(
                avatarUrl,
                cardSelection
            )
        )
    }
}
