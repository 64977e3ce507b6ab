/*
 * Shows the sidebar as a flat list built from the MultiLayerNavigationViewModel's entries. A
 * scroll-to-top button and a header row of a message icon and the sidebar's top-bar icons are laid
 * over the list's top padding. A tapped item goes to open, which dispatches on its action.
 * Categories and sidebar items open fragment routes, list actions expand or collapse child rows in
 * place, and info actions open links, screens or a share dialog. The adapter reads the entries
 * field, so every change to it is followed by notifyDataSetChanged. A reload from the view model
 * replaces the field, expanded child rows included.
 */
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
import app.navigation.ShareAction
import app.notify.NotifySettingsFragment
import app.sidebar.CurrencySidebarItem
import app.sidebar.LanguageSidebarItem
import app.sidebar.LocaleChoiceFragment
import app.sidebar.SidebarCategory
import app.sidebar.SidebarItem
import com.torlanix.R
import navigation.FragmentRoute
import navigation.NavigationHelper
import navigation.sidebar.MultiLayerNavigationViewModel
import navigation.sidebar.NavigationClickListener
import navigation.sidebar.entry.SidebarEntry
import navigation.sidebar.item.SidebarItemInfo
import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.ChildItem
import navigation.sidebar.model.DialogType
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.NavType

/**
 * The sidebar (the bar icon NavToSidebar on the home screen): the shop's activities, categories and custom
 * links, then invite, about, referee, settings, language and currency. A link entry opens its link, a
 * category opens its sale page list, an entry with children (activities, custom links) shows them under
 * it, the referee the settings screen (where the member's referee shows), the others open the page or share
 * sheet their type names; back to top and close.
 */
class NavigationPageFragment : Fragment() {
    /**
     * Views looked up once from the inflated layout.
     */
    class Binding(val root: View) {
        val recyclerView: RecyclerView = root.findViewById(R.id.navigation_page_list)
        val scrollToTopButton: ImageView = root.findViewById(R.id.navigation_page_top)
    }

    lateinit var binding: Binding
    lateinit var viewModel: MultiLayerNavigationViewModel
    /**
     * While true the top button stays hidden; any upward scroll resets it.
     */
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
                // An upward scroll (negative dy) clears the flag so the button may show again.
                if (dy < 0) isBackToTopClicked = false
                // The button shows only when scrolled away from the top with the flag clear:
                // offset 120 gives alpha 255 and VISIBLE, offset 0 hides it.
                val away = recyclerView.computeVerticalScrollOffset() > 0 && !isBackToTopClicked
                binding.scrollToTopButton.imageAlpha = if (away) 255 else 0
                binding.scrollToTopButton.visibility = if (away) View.VISIBLE else View.GONE
            }
        })
        viewModel = ViewModelProvider(this)[MultiLayerNavigationViewModel::class.java]
        viewModel.entries.observe(viewLifecycleOwner) {
            entries = it
            // The whole list is replaced and redrawn.
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        // The language and currency entries are asked for as well.
        viewModel.load(showLanguage = true, showCurrency = true)
        // The header row: the message icon (it opens the member's messages; its count badge stays hidden, no count is
        // loaded), then the side bar's header icons.
        val header = android.widget.LinearLayout(requireContext()).apply { gravity = android.view.Gravity.CENTER_VERTICAL }
        header.addView(com.torlanix.badge.NotifyBadgeView(requireContext(), null).apply {
            setBadgeVisibility(View.GONE)
            setOnClickListener { (NavigationHelper.notifyLauncher(com.torlanix.notify.NotifyType.MemberMessage) as launcher.ActivityLauncher).launch(requireActivity()) }
        })
        // The header hugs the root's end edge, as tall as the list's top padding, so it sits above
        // the first row; the root must be a ViewGroup.
        header.addView(app.customui.view.TopBarView(requireActivity(), null, com.torlanix.data.model.customui.type.CustomUIScreenType.SideBar))
        (view as ViewGroup).addView(header,
            android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, binding.recyclerView.paddingTop, android.view.Gravity.END))
    }

    /** The child rows shown under an opened entry with children. */
    private val childRows = mutableMapOf<SidebarEntry.Item, List<SidebarEntry>>()

    fun open(entry: SidebarEntry.Item) {
        val activity = requireActivity()
        when (val action = entry.callback) {
            is ActionWrapper.CategoryAction -> viewModel.data?.categories?.find { it.categoryId == action.categoryId }?.let {
                open(SidebarCategory(it))
            }
            is ActionWrapper.ListAction -> {
                // Removing the stored rows both tells expanded from collapsed and forgets them, so
                // the next tap expands again.
                val rows = childRows.remove(entry)
                // Expanding inserts the children right after the entry; an entry at index 3 with
                // two children puts them at 4 and 5. Collapsing removes the rows that were stored.
                entries = if (rows != null) entries - rows.toSet() else entries.toMutableList().apply {
                    addAll(indexOf(entry) + 1, action.children.map(::childEntry).also { childRows[entry] = it })
                }
                binding.recyclerView.adapter!!.notifyDataSetChanged()
            }
            is ActionWrapper.InfoAction -> when (val icon = action.info.itemIcon) {
                is ItemIcon.Link -> NavigationHelper.openLink(activity, icon.url, false)
                is ItemIcon.Nav -> when (val type = icon.navType) {
                    is NavType.Link -> NavigationHelper.openLink(activity, type.url, false)
                    // Shop information opens with an empty bundle.
                    NavType.ShopInfo -> (NavigationHelper.toShopInformation(Bundle()) as route.ActivityRoute).navigate(activity)
                    NavType.Settings -> FragmentRoute.forClass(NotifySettingsFragment::class.java).open(activity)
                    NavType.InviteCode -> router.Router.open(activity, router.Router.buildRoute("com.torlanix.base.router.args.InviteCodeFragment"))
                    // Language and currency go through the SidebarItem overload of open below.
                    NavType.Language -> open(LanguageSidebarItem(LocaleChoiceFragment.Language::class.java.name))
                    NavType.Currency -> open(CurrencySidebarItem(LocaleChoiceFragment.Currency::class.java.name))
                    else -> Unit
                }
                is ItemIcon.Dialog -> share(action.info.name, icon.dialogType)
                is ItemIcon.Role -> FragmentRoute.forClass(NotifySettingsFragment::class.java).open(activity)
                else -> Unit
            }
        }
    }

    /** Opens the screen a sidebar item names, with its arguments. */
    private fun open(item: SidebarItem) {
        // navigateName must be non-null and name a loadable class, or this throws; the cast to a
        // Fragment class is not checked here.
        @Suppress("UNCHECKED_CAST")
        FragmentRoute.forClass(Class.forName(item.navigateName!!) as Class<out Fragment>)
            .also { route -> route.arguments = item.bundle }.open(requireActivity())
    }

    /** An activity opens its page, a custom link its link. */
    private fun childEntry(child: ChildItem): SidebarEntry.Item {
        // An activity child links to the app's scheme with path Activity/<id>, e.g. id 42 gives
        // <scheme>://Activity/42; a custom child keeps its own link.
        val (title, link, data) = when (child) {
            is ChildItem.Activity -> Triple(child.name.orEmpty(), getString(R.string.ref_scheme) + "://Activity/" + child.activityId, child.data)
            is ChildItem.Custom -> Triple(child.title, child.link, child.data)
        }
        val icon = ItemIcon.Link(link)
        // Four leading spaces indent the child under its parent; its InfoAction carries a Link
        // icon, so a tap opens the link.
        return SidebarEntry.Item("    $title", icon, ActionWrapper.InfoAction(SidebarItemInfo(title, icon, data)), item = data)
    }

    /** Shares the app's store page through the share sheet, or shows it as a QR code. */
    private fun share(title: String, type: DialogType) {
        // The link is the app's store listing, built from its package name.
        val link = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        // ShareApp opens the share sheet; any other dialog type shows the same link as a QR code
        // in an alert.
        if (type == DialogType.ShareApp) {
            ShareAction.ShareBuilder().also { it.title = title; it.link = link }.build().share(activity)
        } else {
            val code = app.wallet.ui.QrCodeRenderer().render(link, com.garravio.sdk.wallet.CodeType.QrCode)
            androidx.appcompat.app.AlertDialog.Builder(requireContext()).setTitle(title)
                .setView(ImageView(context).apply { setImageBitmap(code) }).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = entries.size

        /** A section header without a title (the categories') is a divider line. */
        override fun getItemViewType(position: Int) = if ((entries[position] as? SidebarEntry.Header)?.title?.isEmpty() == true) 1 else 0

        /**
         * Type 1 is a full-width 2-pixel grey line; type 0 is a padded text row filled at bind
         * time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            if (viewType == 1) View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 2); setBackgroundColor(0xFFE0E0E0.toInt()) }
            else TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Divider rows are plain views and need no binding.
            val text = holder.itemView as? TextView ?: return
            when (val entry = entries[position]) {
                is SidebarEntry.Header -> {
                    text.text = entry.title
                    text.setTypeface(null, Typeface.BOLD)
                    // Clears a listener left from a recycled item row, as the typeface resets do
                    // for style.
                    text.setOnClickListener(null)
                }
                is SidebarEntry.Item -> {
                    // The icon name and id joined by two spaces, with nulls skipped.
                    text.text = listOfNotNull(entry.iconName, entry.id).joinToString("  ")
                    text.setTypeface(null, Typeface.NORMAL)
                    text.setOnClickListener { open(entry) }
                }
            }
        }
    }
}
