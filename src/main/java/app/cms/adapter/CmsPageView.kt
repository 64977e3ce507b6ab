/*
 * Contract a CMS page screen fulfils: showing loading and errors, replacing its module list or
 * updating one module at a position, and setting the title, description and top message. Thread
 * annotations mark most display calls for the main thread and loadCmsData for a worker thread.
 */
package app.cms.adapter

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsPageView {
    @MainThread
    fun showLoading()

    fun hideLoading()

    @MainThread
    fun clearViews()

    fun refresh()

    fun updateModule(position: Int, module: CmsModuleWrapper<*>)

    fun getCurrentLocationId(): Int

    fun getViewStateObservable(): ViewStateObservable

    fun setModules(wrappers: List<CmsModuleWrapper<*>>)

    @WorkerThread
    fun loadCmsData(cmsUrl: String)

    fun showError(message: String)

    @MainThread
    fun setPageDesc(desc: String?)

    @MainThread
    fun setTitle(title: String?)

    @MainThread
    fun setTopMsgView(topMessage: TopMessageData?)
}
