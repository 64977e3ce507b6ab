package app.cms.adapter

import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import app.cms.convert.CmsModuleParser
import app.cms.convert.CmsModuleData
import app.cms.convert.ModuleConverter
import app.cms.membercard.CateringReservationOrderModuleDataUpdater
import app.cms.membercard.MemberCardModuleDataUpdater
import app.cms.model.CmsItem
import app.cms.model.CmsModule
import app.cms.module.CmsModuleObserver
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import zenmetix.BrivaNorRepoV3
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.CmsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Drives a CMS page: loads it, turns its modules into rows and hands them to [pageView]. */
class CmsPresenter(
    val pageView: CmsPageView,
    private val pageType: CmsPageType,
    private val repo: CmsRepo = CmsRepo(),
) {
    private val main = Handler(Looper.getMainLooper())

    /** Hands module updates (member card, catering orders) to the page. */
    val moduleUpdater = CmsModuleUpdater(this)

    /** The page's member-card module updaters, told of the page's lifecycle. */
    var moduleDataListeners: List<CmsModuleObserver.ModuleDataListener> = emptyList()

    /** The page's catering orders updaters, told of the rows on screen and the lifecycle. */
    var adapterListeners: List<CmsAdapter.Listener> = emptyList()

    /** The page last shown. */
    var page: com.torlanix.graphql.api.cms.Android_getCmsPageQuery.CmsPage? = null

    /** Has the member-card modules filled with the member's card once the rows are shown. */
    private fun startModuleData(modules: List<CmsModuleData<*, *>>, rows: List<CmsModuleWrapper<*>>) {
        val memberCard = MemberCardModuleDataUpdater(BrivaNorRepoV3(), moduleUpdater)
        modules.filter { it.moduleEnum == memberCard.getType() }.forEach(memberCard::addModuleResponse)
        memberCard.updateModuleIndexes(rows.mapNotNull { (it.data as? CmsItem)?.let { item -> CmsModule(item, item.type) } })
        moduleDataListeners = listOf(memberCard)
        val catering = CateringReservationOrderModuleDataUpdater(repo, CmsModuleReplacer(this))
        modules.filter { it.moduleEnum == catering.type }.forEach(catering::addModuleResponse)
        catering.updateModuleIndexes(rows.mapNotNull { (it.data as? CmsItem)?.let { item -> CmsModule(item, item.type) } })
        adapterListeners = listOf(catering)
    }

    /** Shows the loading state and has the page load [cmsUrl] (a page id; empty for the home page). */
    fun start(scope: CoroutineScope, cmsUrl: String) {
        pageView.showLoading()
        pageView.getViewStateObservable().state = ViewStateObservable.State.Loading
        scope.launch(Dispatchers.IO) { pageView.loadCmsData(cmsUrl) }
    }

    /** Fetches the page and its rows, then shows them (or the error) on the main thread. */
    @WorkerThread
    fun loadPage(cmsUrl: String) {
        val result = runCatching {
            val page = repo.fetchPage(pageType, cmsUrl.ifEmpty { null })
            // The parser leaves the member card out: its data comes from the member's card, not the page.
            val modules = page.modules.orEmpty().filterNotNull().mapNotNull {
                CmsModuleParser.parseModule(it) ?: it.takeIf { m -> m.id == CmsModuleEnum.MemberCard.name }
                    ?.let { m -> CmsModuleData(CmsModuleEnum.MemberCard, m.moduleKey, m.attributes) }
            }
            Triple(page, modules, modules.flatMap { ModuleConverter(it).convert() })
        }
        main.post {
            pageView.hideLoading()
            result.onSuccess { (page, modules, rows) ->
                pageView.clearViews()
                pageView.setTitle(page.title)
                pageView.setPageDesc(page.description)
                pageView.setTopMsgView(page.topMessage)
                this.page = page
                pageView.setModules(rows)
                startModuleData(modules, rows)
                pageView.getViewStateObservable().state = ViewStateObservable.State.Shown
            }.onFailure {
                pageView.getViewStateObservable().state = ViewStateObservable.State.Failed
                pageView.showError(it.message ?: it.toString())
            }
        }
    }
}
