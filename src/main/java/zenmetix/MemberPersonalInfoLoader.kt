package zenmetix

import app.cms.AppConfig
import app.login.dialog.CardListUtils
import app.brivanor.rules.BrivanorData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import memberinfo.MemberPersonalInfo

/**
 * Turns a member's saved card selection into a stream of repository state, refreshing points and
 * card details from the repository.
 */
class MemberPersonalInfoLoader(val viewModel: BrivaNorViewModelV3) {

    /**
     * Each emission is the repository state read right after a rebuilt MemberPersonalInfo has been
     * stored.
     */
    suspend fun getMemberPersonalInfo(personalInfo: MemberPersonalInfo): Flow<BrivanorData> {
        val repo = viewModel.repo

        if (AppConfig.isBrivaNorV3Enabled().not()) {
            // Only the stamp point count is refreshed; the other fields keep their defaults
            return repo.getStampPointInfo(AppConfig.shopId)
                .map {
                    repo.setPersonalInfo(MemberPersonalInfo(stampPointCount = it.point))
                    repo.state
                }
                .catch { emit(repo.state) }
        }

        // A failed metadata load becomes an empty MembershipCardMeta, so the combined flow can
        // still emit; the card image then falls back to an empty URL.
        val cardMeta = repo.getMembershipCardMeta()
            .catch { emit(MembershipCardMeta()) }

        // The points flow has no catch here, so an error from it ends the combined flow.
        val points = repo.getStampPointInfo(AppConfig.shopId)

        // With no selected card, the current state is emitted once unchanged.
        return personalInfo.card?.let {
            val cardDetail = repo.getMemberCardsDetail(CardListUtils.toCodeList(it.code))
                .catch { emit(MemberCardsDetailData()) }

            // combine waits for each of the three flows to emit once, then re-emits whenever any
            // of them emits again.
            combine(cardMeta, cardDetail, points) { memberCardsV3, cardDetails, stampPoints ->
                val card = memberCardsV3.data?.find { cc ->
                    cc.id == it.id
                }
                // Card metadata is matched by id but details by code; with no match, the point
                // fields stay null.
                val detail = cardDetails.data?.find { details ->
                    details.code == it.code
                }

                val newPersonalInfo = MemberPersonalInfo(
                    personalInfo.name,
                    MemberPersonalInfo.CardSelection(it.id, it.code, card?.imageUrl ?: ""),
                    detail?.point,
                    detail?.pointsToDollars,
                    stampPoints.point
                )
                val editor = viewModel.appPreferences.sharedPreferences.edit()
                editor.putString("com.login.member.default.card.code", detail?.code ?: "")
                editor.apply()
                // repo.state is read after setPersonalInfo, so whatever that call changes is
                // included in the emission.
                repo.setPersonalInfo(newPersonalInfo)
                repo.state
            }
        }
            ?: flow { emit(repo.state) }
                .catch { emit(repo.state) }
    }
}
