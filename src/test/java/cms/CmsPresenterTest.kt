/*
 * Runs CmsPresenter against a page view that records everything it is handed, and checks the
 * title, rows, row replacements and errors. load() wires the two together in both directions: the
 * presenter holds the page, and the page holds the presenter, so that loadCmsData can call back
 * into loadPage. It then starts the presenter on the main dispatcher and waits until the page's
 * view state is no longer Loading.
 */
package cms

import app.cms.adapter.CmsPageView
import app.cms.adapter.CmsPresenter
import app.cms.adapter.ViewStateObservable
import app.cms.data.CmsColumnsData
import app.cms.data.StaffBoardFooterData
import app.cms.model.CmsItem
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CmsPresenterTest {
    private val server: StandInServer = startStandIn()

    @After
    fun stop() = server.stop()

    /** Records what the presenter hands to its page. */
    private class RecordingPage : CmsPageView {
        val state = ViewStateObservable()
        var rows: List<CmsModuleWrapper<*>>? = null
        var pageTitle: String? = null
        var error: String? = null
        var loading = false
        // Must be assigned before start(), because loadCmsData reads it and a lateinit read before
        // assignment throws.
        lateinit var presenter: CmsPresenter
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
        override fun clearViews() { rows = null }
        override fun refresh() {}
        override fun updateModule(position: Int, module: CmsModuleWrapper<*>) {
            // Copies the current rows and replaces one entry. A position outside the list throws,
            // and a call made before setModules fails on the !!.
            rows = rows!!.toMutableList().also { it[position] = module }
        }
        override fun getCurrentLocationId() = 0
        override fun getViewStateObservable() = state
        override fun setModules(wrappers: List<CmsModuleWrapper<*>>) { rows = wrappers }
        override fun loadCmsData(cmsUrl: String) = presenter.loadPage(cmsUrl)
        override fun showError(message: String) { error = message }
        override fun setPageDesc(desc: String?) {}
        override fun setTitle(title: String?) { pageTitle = title }
        override fun setTopMsgView(topMessage: TopMessageData?) {}
    }

    private fun load(type: CmsPageType, id: String): RecordingPage {
        val page = RecordingPage()
        page.presenter = CmsPresenter(page, type)
        page.presenter.start(CoroutineScope(Dispatchers.Main), id)
        // The wait ends on any state other than Loading, so it covers both a successful load and a
        // failed one.
        idleUntil { page.state.state != ViewStateObservable.State.Loading }
        return page
    }

    @Test
    fun homePageModulesBecomeRowsInOrder() {
        val page = load(CmsPageType.MainPage, "")
        assertEquals("Home", page.pageTitle)
        // Each row's data is a CmsItem, and the rows' types must match the module order of the
        // home page.
        assertEquals(listOf(0, 7, 12, 6, 8, 14, 15), page.rows!!.map { (it.data as CmsItem).type })
        // Row 2 holds CmsColumnsData whose banner has two materials; row 6 is the staff board
        // footer carrying one brand.
        val columns = page.rows!![2].data as CmsColumnsData
        assertEquals(2, columns.banner.cmsBannerMaterial.size)
        assertEquals(listOf("brand-1"), (page.rows!![6].data as StaffBoardFooterData).data.brandData)
        assertEquals(false, page.loading)
    }

    @Test
    fun moduleUpdatesReplaceTheirRowsOnly() {
        val page = load(CmsPageType.MainPage, "")
        val replacement = page.rows!![1]
        // Worked example: positions 3 and 99 are paired with one replacement, a copy of row 1
        // whose type is 7. Only row 3 changes, to type 7, and the size stays 7, so the unmatched
        // position 99 neither adds a row nor throws.
        page.presenter.moduleUpdater(listOf(3, 99), listOf(replacement))
        assertEquals(7, (page.rows!![3].data as CmsItem).type)
        assertEquals(7, page.rows!!.size)
    }

    @Test
    fun missingPageReportsTheError() {
        val page = load(CmsPageType.HiddenPage, "404")
        // A failed load ends in state Failed with an error message, and rows are never set.
        assertEquals(ViewStateObservable.State.Failed, page.state.state)
        assertNotNull(page.error)
        assertEquals(null, page.rows)
    }
}
