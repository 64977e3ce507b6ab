package com.torlanix.navigationpage

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sidebar.SidebarCategory
import com.torlanix.R
import navigation.FragmentRoute
import navigation.NavigationHelper
import navigation.sidebar.MultiLayerNavigationViewModel
import navigation.sidebar.NavigationClickListener
import navigation.sidebar.entry.SidebarEntry
import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.NavType

/**
 * The sidebar (the bar icon NavToSidebar on the home screen): the shop's activities, categories and custom
 * links, then invite, about, referee, settings, language and currency. A link entry opens its link, a
 * category opens its sale page list; back to top and close.
 */
class NavigationPageFragment : Fragment() {
    class Binding(val root: View) {
        val recyclerView: RecyclerView = root.findViewById(R.id.navigation_page_list)
        val scrollToTopButton: ImageView = root.findViewById(R.id.navigation_page_top)
    }

    lateinit var binding: Binding
    lateinit var viewModel: MultiLayerNavigationViewModel
    var isBackToTopClicked = false
    var entries: List<SidebarEntry> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.navigation_page_fragment, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.scrollToTopButton.setOnClickListener(NavigationClickListener(this, NavigationClickListener.BACK_TO_TOP))
        view.findViewById<View>(R.id.navigation_page_close).setOnClickListener(NavigationClickListener(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = Adapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) isBackToTopClicked = false
                val away = recyclerView.computeVerticalScrollOffset() > 0 && !isBackToTopClicked
                binding.scrollToTopButton.imageAlpha = if (away) 255 else 0
                binding.scrollToTopButton.visibility = if (away) View.VISIBLE else View.GONE
            }
        })
        viewModel = ViewModelProvider(this)[MultiLayerNavigationViewModel::class.java]
        viewModel.entries.observe(viewLifecycleOwner) {
            entries = it
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        viewModel.load(showLanguage = true, showCurrency = true)
        (view as ViewGroup).addView(app.customui.view.TopBarView(requireActivity(), null, com.torlanix.data.model.customui.type.CustomUIScreenType.SideBar),
            android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, binding.recyclerView.paddingTop, android.view.Gravity.END))
    }

    fun open(entry: SidebarEntry.Item) {
        val activity = requireActivity()
        when (val action = entry.callback) {
            is ActionWrapper.CategoryAction -> viewModel.data?.categories?.find { it.categoryId == action.categoryId }?.let {
                val target = SidebarCategory(it)
                @Suppress("UNCHECKED_CAST")
                FragmentRoute.forClass(Class.forName(target.navigateName) as Class<out Fragment>)
                    .also { route -> route.arguments = target.bundle }.open(activity)
            }
            is ActionWrapper.InfoAction -> when (val icon = action.info.itemIcon) {
                is ItemIcon.Link -> NavigationHelper.openLink(activity, icon.url, false)
                is ItemIcon.Nav -> (icon.navType as? NavType.Link)?.let { NavigationHelper.openLink(activity, it.url, false) }
                else -> Unit
            }
            else -> Unit
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            when (val entry = entries[position]) {
                is SidebarEntry.Header -> {
                    text.text = entry.title
                    text.setTypeface(null, Typeface.BOLD)
                    text.setOnClickListener(null)
                }
                is SidebarEntry.Item -> {
                    text.text = listOfNotNull(entry.iconName, entry.id).joinToString("  ")
                    text.setTypeface(null, Typeface.NORMAL)
                    text.setOnClickListener { open(entry) }
                }
            }
        }
    }
}
