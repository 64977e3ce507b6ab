/*
 * Supplies live catering reservation order data to CMS list modules. It records which list
 * positions hold such modules, collects their raw module responses, fetches reservation orders
 * through the repo, parses each response against those orders into a wrapper, and passes positions
 * and wrappers to the updateModuleData callback. Data reaches the callback in two ways: a one-off
 * fetch from updateData, and a MemberCardsFetcher poller built at construction and again on each
 * ON_RESUME, which visibility changes pause or resume. Both share moduleIndexes and
 * pendingResponses, so updateModuleIndexes and addModuleResponse must run first or the callback
 * gets empty lists. Every override except addModuleResponse does nothing when the feature check
 * fails.
 */
package app.cms.membercard

import androidx.lifecycle.Lifecycle
import app.cms.AppConfig
import app.cms.adapter.CmsAdapter
import app.cms.convert.ModuleResponse
import app.cms.model.CmsModule
import featureflags.ComposeFeatureFlags
import app.graphql.ApiResponse
import app.log.ErrorLogger
import app.util.MemberCardsFetcher
import com.torlanix.cms.CmsRepo
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

data class CateringReservationOrderModuleDataUpdater (
    private val cmsRepo: CmsRepo,
    private val updateModuleData: (List<Int>, List<CmsModuleWrapper<CmsCateringReservationOrders>>) -> Unit,
) : CouponRepository, CmsAdapter.Listener {

    /**
     * SupervisorJob stops one failed child from cancelling the scope for later updateData
     * launches, and the Main dispatcher runs the callback on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.CateringReservationOrders

    /**
     * Stays empty until updateModuleIndexes runs, and also when the feature is off.
     */
    private var moduleIndexes: List<Int> = ArrayList()

    /**
     * Entries are only ever appended, so each rebuild parses every response added so far.
     */
    private val pendingResponses: MutableList<ModuleResponse<*, *>> = mutableListOf()

    /**
     * Stays null if the feature was off when createPoller ran.
     */
    private var poller: MemberCardsFetcher<ApiResponse<Android_reservationOrderListQuery.Data>>? = null

    init {
        createPoller()
    }

    /**
     * Example: indexes [3, 8] with range 0..5 finds 3 visible and resumes a paused poller; range
     * 10..20 finds none and pauses a running one.
     */
    override fun onVisibleRangeChanged(firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) {
        if (!isFeatureEnabled()) return

        var changed = false
        moduleIndexes.forEach { moduleIndex ->
            val visible = moduleIndex in firstVisibleItemIndex..lastVisibleItemIndex
            if (visible) {
                changed = true
            }
        }

        if (changed) {
            val poller = poller
            if (poller != null && poller.isPaused) {
                poller.resume()
                return
            }
        }

        if (!changed) {
            val poller = poller
            if (poller != null && !poller.isPaused) {
                poller.isPaused = true
            }
        }
    }

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        if (!isFeatureEnabled()) return
        when (state) {
            Lifecycle.Event.ON_STOP -> {
                poller?.let {
                    // Only the fetcher's scope is cancelled; the field keeps the stopped poller.
                    it.scope.cancel(CancellationException("Poller stopped", null))
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                // The old poller is cancelled before its replacement starts, so two never poll
                // together.
                poller?.scope?.cancel(CancellationException("Poller replaced", null))
                createPoller()
            }
            else -> {

            }
        }
    }

    override fun addModuleResponse(moduleResponse: ModuleResponse<*, *>) {
        pendingResponses += moduleResponse
    }

    override fun updateModuleIndexes(data: List<CmsModule<*>>) {
        moduleIndexes = ArrayList<Int>().apply {
            // Returning from apply leaves an empty list, so no position ever counts as visible.
            if (!isFeatureEnabled()) return@apply
            data.forEachIndexed { index, cmsModule ->
                // module type of the catering reservation orders module
                if (cmsModule.type == 20) {
                    add(index)
                }
            }
        }
    }

    override fun updateData() {
        if (!isFeatureEnabled()) return

        scope.launch {
            try {
                // A null result still goes to buildModuleWrapper, which treats it as no orders.
                val rsp: ApiResponse<Android_reservationOrderListQuery.Data>? = cmsRepo.fetchModuleData()
                val moduleWrappers: List<CmsModuleWrapper<CmsCateringReservationOrders>> = buildList {
                    pendingResponses.forEach { moduleResponse ->
                        buildModuleWrapper(rsp, moduleResponse)
                            ?.let { wrapper -> add(wrapper) }
                    }
                }
                updateModuleData(moduleIndexes, moduleWrappers)
            } catch (e: Throwable) {
                // Any failure is logged and the callback is skipped for this round.
                ErrorLogger.log(e)
            }
        }
    }

    fun createPoller() {
        if (!isFeatureEnabled()) return

        // Each poll result is rebuilt the same way as in updateData, against the current indexes
        // and responses.
        MemberCardsFetcher(
            fetcher = { cmsRepo.fetchModuleData() },
            updateMemberCardsData = { res: ApiResponse<Android_reservationOrderListQuery.Data>? ->
                val moduleWrappers: List<CmsModuleWrapper<CmsCateringReservationOrders>> = buildList {
                    pendingResponses.forEach { moduleResponse ->
                        buildModuleWrapper(res, moduleResponse)
                            ?.let { wrapper -> add(wrapper) }
                    }
                }
                updateModuleData(moduleIndexes, moduleWrappers)
            },
            interval = 60_000,
        ).also { poller = it }.resume()
    }

    private fun buildModuleWrapper(
        res: ApiResponse<Android_reservationOrderListQuery.Data>?,
        moduleResponse: ModuleResponse<*, *>,
    ): CmsModuleWrapper<CmsCateringReservationOrders>? {
        // A missing level anywhere in the chain gives an empty list, so the parser still runs.
        val configs = res?.data?.catering?.reservationOrders?.toList().orEmpty()
        val parser = CmsCateringReservationOrdersParser(configs, isFeatureEnabled())
        // Only the first wrapper per response is kept, and a response that parses to nothing is
        // dropped.
        return parser.parse(moduleResponse).firstOrNull()
    }

    fun isFeatureEnabled(): Boolean {
        // Both flags are read on every call, so a change takes effect at the next entry point.
        return ComposeFeatureFlags.isEnabled() && AppConfig.instance.isEnabled
    }
}
