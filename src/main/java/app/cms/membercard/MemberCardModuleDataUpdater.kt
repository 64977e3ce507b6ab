/*
 * Builds one member card from four repository flows and hands a copy to every member card module
 * on a CMS page. The page first calls updateModuleIndexes to record which positions hold module
 * type 21. updateData runs at construction and on each ON_RESUME, and starts a main-thread fetch
 * only when all feature switches are on. Each combined emission calls updateModuleData with the
 * recorded indexes and one wrapper per index, so indexes updated later shape later emissions. The
 * first card is also kept in memberCard and its image is passed to the theme collector.
 */
package app.cms.membercard

import androidx.lifecycle.Lifecycle
import app.cms.AppConfig
import app.cms.CmsPreferences
import app.cms.convert.CmsModuleResponse
import app.cms.list.ApiServiceHolder
import app.cms.module.CmsModuleObserver
import app.coroutine.mapFlow
import app.crm.CrmToggle
import app.function.ShopFunction
import app.json.GsonHolder
import app.log.ErrorLogger
import app.toggle.Toggle
import com.google.gson.JsonSyntaxException
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import zenmetix.BrivaNorRepoV3

/**
 * Fills the member card modules of a CMS page with the member's card data.
 */
data class MemberCardModuleDataUpdater(
    private val repo: BrivaNorRepoV3,
    internal val updateModuleData:
        (List<Int>, List<CmsModuleWrapper<CmsMemberCard>>) -> Unit
) : CouponRepository, CmsModuleObserver.ModuleDataListener {

    /**
     * Positions of member card modules in the page's module list. This list is replaced by
     * updateModuleIndexes and read again on every emission.
     */
    internal var moduleIndexes: MutableList<Int> = mutableListOf()
    internal val moduleResponses: MutableList<CmsModuleResponse<*, *>> = mutableListOf()
    /**
     * The scope runs on Dispatchers.Main, so updateModuleData and the theme collection happen on
     * the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    // Stays null when the stored settings are not valid JSON
    private val displaySettings: VIPMemberDisplaySettingsData? = try {
        GsonHolder.gson.fromJson(
            AppConfig.getAppPreferences().vipMemberDisplaySettings,
            VIPMemberDisplaySettingsData::class.java
        )
    } catch (e: JsonSyntaxException) {
        null
    }

    /**
     * Dispatchers.Main queues the launched coroutine rather than running it in place, so
     * defaultMemberCard below is set before fetchMemberCardData reads it.
     */
    init {
        updateData()
    }

    /**
     * Fallback values for any part whose source yields null.
     */
    private val defaultMemberCard = CmsMemberCard(
        VIPMemberDisplaySettingsData(),
        memberTierName = "",
        crmMemberTier = CrmMemberTier(),
        memberName = "",
        memberCard = MemberCard("", "", "")
    )

    internal var memberCard = defaultMemberCard

    /**
     * Fetches the member card parts, merges them into one card and hands it to every member card module.
     */
    private suspend fun fetchMemberCardData() {
        // Each catch turns a failing source into a single null, so combine still emits. For
        // example, if getMemberInfo fails, memberName falls back to an empty name.
        val brivaNorCardFlow = repo.getBrivaNorCard(
            AppConfig.getShopId(),
            AppConfig.isFunctionEnabled(ShopFunction.LocationMember)
        ).catch { emit(null) }

        val crmMemberTierFlow = if (CrmToggle.isEnabled()) {
            repo.getCrmMemberTier(AppConfig.getShopId()).catch { emit(null) }
        } else {
            // The CRM tier is not fetched when CRM is off
            flow { emit(null) }
        }

        val memberTierInfoFlow = repo.getMemberTierInfo(AppConfig.getShopId()).catch { emit(null) }

        val memberInfoFlow = repo.getMemberInfo(AppConfig.getShopId()).catch { emit(null) }

        // combine waits until every flow has produced a value, then re-emits with the latest value
        // of each whenever any of them emits. The display settings come from stored preferences,
        // not from these flows.
        val memberCardFlow = combine(
            brivaNorCardFlow,
            crmMemberTierFlow,
            memberTierInfoFlow,
            memberInfoFlow
        ) { memberCard, crmMemberTier, memberTierName, memberName ->
            defaultMemberCard.copy(
                displaySettingsData = displaySettings ?: defaultMemberCard.displaySettingsData,
                memberTierName = memberTierName ?: defaultMemberCard.memberTierName,
                crmMemberTier = crmMemberTier ?: defaultMemberCard.crmMemberTier,
                memberName = memberName ?: defaultMemberCard.memberName,
                memberCard = memberCard ?: defaultMemberCard.memberCard
            )
        }

        val memberCardModuleFlow = mapFlow(memberCardFlow) { memberCard ->
            CmsModuleWrapper(memberCard, getType())
        }

        // The same wrapper is repeated once per index so that both lists passed to
        // updateModuleData have the same length: three indexes give three references to one
        // wrapper.
        val memberCardModulesFlow = mapFlow(memberCardModuleFlow) { memberCardModule ->
            moduleIndexes.map { memberCardModule }
        }

        // collect suspends until the combined flow finishes. Only the first module's card is
        // stored, and it drives the light or dark theme.
        memberCardModulesFlow.collect { memberCardModules ->
            updateModuleData(moduleIndexes, memberCardModules)
            // Picks the card's light or dark look from its picture.
            memberCardModules.firstOrNull()?.let { memberCard = it.data; ImageFlowCoroutine()(it.data).collect(ThemeCollector(this@MemberCardModuleDataUpdater)) }
        }
    }

    /**
     * All four switches must be on. Otherwise no indexes are recorded and updateData starts no
     * fetch.
     */
    private fun isMemberCardEnabled(): Boolean =
        CmsPreferences.getInstance().isPayBuyToggleOn &&
                Toggle.getDisplayBrivaNorEcoId() &&
                AppConfig.isNewBrivaNorEnabled &&
                AppConfig.getBrivaNorSettings().isMemberCardEnabled

    override fun addModuleResponse(moduleResponse: CmsModuleResponse<*, *>) {
        moduleResponses.add(moduleResponse)
    }

    override fun updateModuleIndexes(data: List<ApiServiceHolder<*>>) {
        // A new list is assigned before the check, so earlier positions are dropped even when the
        // feature is off.
        moduleIndexes = mutableListOf()
        if (isMemberCardEnabled()) {
            data.forEachIndexed { index, cmsModule ->
                // 21 is the member card module type
                if (cmsModule.type == 21) {
                    moduleIndexes.add(index)
                }
            }
        }
    }

    override fun getType(): CmsModuleEnum {
        return CmsModuleEnum.MemberCard
    }

    /**
     * Any Throwable from the fetch is logged rather than rethrown, including failures inside
     * updateModuleData or the theme collection, and cancellation of the coroutine.
     */
    override fun updateData() {
        if (isMemberCardEnabled()) {
            scope.launch {
                try {
                    fetchMemberCardData()
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable)
                }
            }
        }
    }

    override fun onStateChanged(state: Lifecycle.Event) {
        // update data when the page is visible to the user again.
        if (state == Lifecycle.Event.ON_RESUME) {
            updateData()
        }
    }

    /**
     * Range changes need no work here.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}
}
