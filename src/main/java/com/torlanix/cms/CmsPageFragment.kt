/*
 * Shows a CMS page as a vertical list of module items. onViewCreated builds the CmsAdapter and a
 * CmsPresenter for the page type, then forwards each view lifecycle event and every scroll's
 * visible range to the presenter's listeners. It then starts the presenter with the page id. From
 * there the presenter drives the fragment through the CmsPageView callbacks: loading, errors,
 * modules, single-module updates, title and top message. View references are cleared in
 * onDestroyView, and the callbacks reach them through ?., so a late callback does not touch a
 * destroyed view.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.adapter.CmsAdapter
import app.cms.adapter.CmsPageView
import app.cms.adapter.CmsPresenter
import app.cms.adapter.RetryListener
import app.cms.adapter.ViewStateObservable
import app.cms.model.CmsItem
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.base.helper.BaseHelper
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * A CMS page: the home page (what the main screen shows), a hidden page or a custom page, as a list of
 * modules from the backend. Create it with [newInstance].
 */
open class CmsPageFragment : Fragment(), CmsPageView, RetryListener {
    /**
     * Set in onViewCreated, so a callback that arrives before then throws for an uninitialised
     * property.
     */
    lateinit var adapter: CmsAdapter
    lateinit var presenter: CmsPresenter
    private val viewState = ViewStateObservable()
    private var list: RecyclerView? = null
    private var loading: ProgressBar? = null
    private var topMessage: TextView? = null
    private var errorView: TextView? = null
    var title: String? = null
        private set

    val pageType: CmsPageType
        get() = arguments?.getString(ARG_PAGE_TYPE)?.let { CmsPageType.valueOf(it) } ?: CmsPageType.MainPage

    val pageId: String
        get() = arguments?.getString(ARG_PAGE_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.cms_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list = view.findViewById(ViewIds.cms_page_list)
        loading = view.findViewById(ViewIds.cms_page_loading)
        topMessage = view.findViewById(ViewIds.cms_page_top_message)
        errorView = view.findViewById(ViewIds.cms_page_error)
        errorView?.setOnClickListener { onRetry() }
        adapter = CmsAdapter(requireContext(), pageType, BaseHelper(requireActivity()), null, this, viewLifecycleOwner)
        list?.layoutManager = LinearLayoutManager(requireContext())
        list?.adapter = adapter
        presenter = CmsPresenter(this, pageType)
        // One observer serves both listener lists, so each event reaches the module data listeners
        // before the adapter listeners.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            presenter.moduleDataListeners.forEach { it.onStateChanged(event) }
            presenter.adapterListeners.forEach { it.onLifecycleEvent(event) }
        })
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because the list's manager is set to a LinearLayoutManager above.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                presenter.adapterListeners.forEach { it.onVisibleRangeChanged(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()) }
            }
        })
        // Loading starts in the view's lifecycle scope, so the work ends with the view.
        presenter.start(viewLifecycleOwner.lifecycleScope, pageId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
        loading = null
        topMessage = null
        errorView = null
    }

    override fun onRetry() = refresh()

    override fun showLoading() {
        loading?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
    }

    override fun clearViews() {
        adapter.items = ArrayList()
        adapter.notifyDataSetChanged()
    }

    override fun refresh() {
        // A retry or a refresh restarts the presenter the same way as the first load.
        presenter.start(viewLifecycleOwner.lifecycleScope, pageId)
    }

    override fun updateModule(position: Int, module: CmsModuleWrapper<*>) {
        // Modules whose data is not a CmsItem are ignored, as are positions outside the list, such
        // as position 5 in a list of 5 items.
        val item = module.data as? CmsItem ?: return
        if (position !in adapter.items.indices) return
        // A copy with the one item replaced is assigned, so the adapter receives a new list rather
        // than a changed one.
        adapter.items = adapter.items.toMutableList().also { it[position] = item }
        adapter.notifyItemChanged(position)
    }

    override fun getCurrentLocationId(): Int = 0

    override fun getViewStateObservable(): ViewStateObservable = viewState

    override fun setModules(wrappers: List<CmsModuleWrapper<*>>) {
        // Wrappers whose data is not a CmsItem are dropped, so adapter positions count only the
        // kept items.
        adapter.items = wrappers.mapNotNull { it.data as? CmsItem }
        adapter.notifyDataSetChanged()
    }

    override fun loadCmsData(cmsUrl: String) = presenter.loadPage(cmsUrl)

    override fun showError(message: String) {
        errorView?.text = getString(StringRes2.cms_page_error, message)
        errorView?.visibility = View.VISIBLE
    }

    override fun setPageDesc(desc: String?) {
        view?.contentDescription = desc
    }

    override fun setTitle(title: String?) {
        this.title = title
        // The main page's title is stored but never put on the activity.
        if (pageType != CmsPageType.MainPage) activity?.title = title
    }

    override fun setTopMsgView(topMessage: TopMessageData?) {
        this.topMessage?.text = topMessage?.message
        // Hidden when there is no message or the message is empty.
        this.topMessage?.visibility = if (topMessage?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val ARG_PAGE_TYPE = "com.torlanix.cms.page.type"
        const val ARG_PAGE_ID = "com.torlanix.cms.page.id"

        /** The home page (what the main screen shows), or a hidden page with its id. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(pageType: CmsPageType = CmsPageType.MainPage, pageId: String? = null): CmsPageFragment {
            // A custom page gets the CustomPageFragment subclass, and every other type gets this
            // class.
            val fragment = if (pageType == CmsPageType.CustomPage) CustomPageFragment() else CmsPageFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_PAGE_TYPE, pageType.name)
                // A null id is stored as null, and pageId reads it back as empty.
                putString(ARG_PAGE_ID, pageId)
            }
            return fragment
        }
    }
}
