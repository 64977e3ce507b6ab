package app.cms.adapter

import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import app.cms.convert.CmsModuleParser
import app.cms.convert.ModuleConverter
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
            page to page.modules.orEmpty().filterNotNull().mapNotNull { CmsModuleParser.parseModule(it) }
                .flatMap { ModuleConverter(it).convert() }
        }
        main.post {
            pageView.hideLoading()
            result.onSuccess { (page, rows) ->
                pageView.clearViews()
                pageView.setTitle(page.title)
                pageView.setPageDesc(page.description)
                pageView.setTopMsgView(page.topMessage)
                pageView.setModules(rows)
                pageView.getViewStateObservable().state = ViewStateObservable.State.Shown
            }.onFailure {
                pageView.getViewStateObservable().state = ViewStateObservable.State.Failed
                pageView.showError(it.message ?: it.toString())
            }
        }
    }
}
