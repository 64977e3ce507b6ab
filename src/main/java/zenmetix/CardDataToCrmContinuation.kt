/*
 * Saves a VIP member display link, then fetches up to three present statuses and turns them into a
 * flow of member cards. Content labels and the member-module flag decide which statuses are
 * actually requested. The three status flows are combined into a wrapper. Each combined value is
 * copied into the repo's brivanorData and saved as JSON, and then flatMapLatest switches to the
 * card request or to a default card. A failed fetch is rethrown as a display-code exception, which
 * ends the returned flow with that error.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import app.cms.AppConfig
import errorcode.ErrorCode.ServerType
import api.CartJsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.label.ContentLabel
import toggle.Toggle
import util.AppInfo.getAppVersionName

internal class CardDataToCrmContinuation(
    private val viewModel: BrivaNorViewModelV3
) {

    /**
     * Stores the VIP member display link, then combines the present statuses and maps them to the member card flow.
     */
    suspend fun setCardDataAndMapToCrm(vipMemberDisplayLink: VipMemberDisplayLink): Flow<CrmShopMemberCard> {

        // set card data
        val repo = viewModel.repo
        // The link is stored and saved before any flow is built, so it persists even if the
        // returned flow is never collected.
        repo.brivanorData.vipMemberDisplayLink = vipMemberDisplayLink
        val saver = repo.brivanorDataSaver
        saver.saveJson(
            "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink",
            CartJsonParser.parser.toJson(vipMemberDisplayLink)
        )

        // Non-VIP open card present status
        val nonVipOpenCardPresentStatusFlow =
            if (AppConfig.hasLabel(ContentLabel.LocationMember) || (AppConfig.hasLabel(ContentLabel.MemberModule) && !viewModel.isMemberModuleEnabled())) {
                // This check tests the opposite module flag from the other two. With only the
                // MemberModule label, either this status or the other two are fetched, never both.
                // With LocationMember, all three are fetched.
                repo.getNonVipOpenCardPresentStatus(AppConfig.getCompanyId(), getAppVersionName())
                    .catch { throw viewModel.buildDisplayCodeException(ServerType.ApiServer, "004") }
            } else {
                // combine emits nothing until each of its three sources has emitted once, so a
                // skipped fetch still has to emit a default PresentStatus.
                flow { emit(PresentStatus()) }
            }

        // Open card present status
        val openCardPresentStatusFlow =
            if (AppConfig.hasLabel(ContentLabel.LocationMember) || (AppConfig.hasLabel(ContentLabel.MemberModule) && viewModel.isMemberModuleEnabled())) {
                repo.getOpenCardPresentStatus(AppConfig.getCompanyId(), getAppVersionName())
                    .catch { throw viewModel.buildDisplayCodeException(ServerType.ApiServer, "005") }
            } else {
                flow { emit(PresentStatus()) }
            }

        // Birthday Present Status
        val birthdayPresentStatus =
            if (AppConfig.hasLabel(ContentLabel.LocationMember) || (AppConfig.hasLabel(ContentLabel.MemberModule) && viewModel.isMemberModuleEnabled())) {
                repo.getBirthdayPresentStatus(AppConfig.getCompanyId(), getAppVersionName())
                    .catch { throw viewModel.buildDisplayCodeException(ServerType.ApiServer, "006") }
            } else {
                flow { emit(PresentStatus()) }
            }

        // After the first emission, combine emits again whenever any source emits, pairing the new
        // value with the latest values of the other two.
        return combine(
            nonVipOpenCardPresentStatusFlow,
            openCardPresentStatusFlow,
            birthdayPresentStatus
        ) { nonVipOpenCardStatus, openCardStatus, birthdayStatus ->
            PresentStatusWrapper().apply {
                nonVipOpenCardPresentStatus = nonVipOpenCardStatus
                openCardPresentStatus = openCardStatus
                this.birthdayPresentStatus = birthdayStatus
            }
        }.flatMapLatest {
            repo.brivanorData.pointPresentStatus = it?.nonVipOpenCardPresentStatus
            repo.brivanorData.couponPresentStatus = it?.openCardPresentStatus
            repo.brivanorData.giftPresentStatus = it?.birthdayPresentStatus
            saver.saveJson(
                "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus",
                CartJsonParser.parser.toJson(it?.nonVipOpenCardPresentStatus)
            )
            saver.saveJson(
                "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus",
                CartJsonParser.parser.toJson(it?.openCardPresentStatus)
            )
            // This status is written straight through prefs instead of saveJson. SharedPreferences
            // apply() commits the write asynchronously.
            saver.prefs.edit()
                .putString(
                    "com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus",
                    CartJsonParser.parser.toJson(it?.birthdayPresentStatus)
                )
                .apply()
            // flatMapLatest cancels a card request that is still running when a newer combined
            // status arrives. The toggle is read again on every emission.
            if (Toggle.isBirthdayEnabled()) {
                repo.getCrmShopMemberCard(AppConfig.getCompanyId())
                    .catch { throw viewModel.buildDisplayCodeException(ServerType.ApiServer, "007") }
            } else {
                flow { emit(CrmShopMemberCard()) }
            }
        }
    }
}
