/*
 * One adapter drives the list, and show replaces its items after diffing them against the current
 * ones. Typing goes through onQuery: blank input restores the start items, and anything else
 * cancels the previous suggestion request and starts a new one. History is one newline-joined
 * string in private shared preferences, newest first and capped at twenty entries. Both the
 * adapter's keyword callback and the keyboard's search action end in onKeywordClick. Hot keywords
 * are fetched once per view and are drawn at once only if the input is still empty.
 */
package app.search.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceHolder
import app.cms.AppConfig
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.data.model.NotifyMessage
import deeplink.DeepLinkRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import router.DeepLinkRouter
import searchmodel.SearchItem

/**
 * The search screen: with nothing typed it lists the search history and the shop's hot keywords; while
 * typing, the backend's suggestions. A chosen keyword is kept in the history and opens its search results.
 */
class SearchFragment : Fragment(), SearchAdapter.SearchItemListener {
    /**
     * The fragment registers itself as the listener, so row clicks come back to onItemClick and
     * onKeywordClick.
     */
    val adapter = SearchAdapter().also { it.listener = this }
    private lateinit var input: EditText
    /**
     * Stays empty until the fetch succeeds; after a failure it stays empty and the hot section is
     * left out.
     */
    private var hotKeywords: List<String> = emptyList()
    /**
     * Set only by the show-more row and never cleared in this class, so the history stays expanded
     * for this fragment instance.
     */
    private var showAllHistory = false
    /**
     * The running suggestion request, cancelled before each new query so that an older reply does
     * not overwrite newer results.
     */
    private var suggest: Job? = null

    /**
     * Looked up on each access through requireContext, which throws while the fragment is not
     * attached.
     */
    private val prefs
        get() = requireContext().getSharedPreferences("com.torlanix.search", Context.MODE_PRIVATE)

    /**
     * Splitting on newlines and dropping empty pieces turns a missing or empty entry into an empty
     * list; a stored "shoes", newline, "bag" gives [shoes, bag].
     */
    val history: List<String>
        get() = prefs.getString(HISTORY, "").orEmpty().split('\n').filter { it.isNotEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input = view.findViewById(ViewIds.search_input)!!
        val list = view.findViewById<RecyclerView>(ViewIds.search_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including clearing the field, goes through onQuery.
            override fun afterTextChanged(s: Editable?) = onQuery(s.toString())
        })
        // Returns true only for the search action, which consumes it; other IME actions get the
        // default handling.
        input.setOnEditorActionListener { v, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onKeywordClick(v.text.toString()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching would also catch cancellation, so onFailure rethrows it. Any other
            // failure, or null data, leaves an empty list.
            hotKeywords = runCatching { ApiServiceHolder.webApiService.getHotKeywords(AppConfig.getShopId()).data }
                .onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()
            // If the user has already typed, the suggestions stay on screen, and the hot keywords
            // appear only once the input is cleared.
            if (input.text.isEmpty()) show(startItems())
        }
        // Runs as soon as the coroutine above suspends on its network call, so the history shows
        // before the hot keywords arrive.
        show(startItems())
    }

    /**
     * Order: the history header, up to five entries, a show-more row when entries are hidden, a
     * clear row, then the hot header and one row holding every hot keyword. The first numbers are
     * the view types that onItemClick and onQuery use. For example, seven stored keywords while
     * collapsed give a header, five entries, show-more and clear.
     */
    private fun startItems(): List<SearchItem<*>> = buildList {
        val keywords = history
        if (keywords.isNotEmpty()) {
            add(SearchItem(0, getString(StringRes2.search_history)))
            keywords.take(if (showAllHistory) keywords.size else SHOWN).forEach { add(SearchItem(1, it)) }
            // Show-more appears only while collapsed and with more than SHOWN entries, so exactly
            // five entries show none.
            if (!showAllHistory && keywords.size > SHOWN) add(SearchItem(3, Unit))
            add(SearchItem(5, Unit))
        }
        if (hotKeywords.isNotEmpty()) {
            add(SearchItem(0, getString(StringRes2.search_hot_keywords)))
            add(SearchItem(2, hotKeywords))
        }
    }

    private fun onQuery(query: String) {
        // Cancelled even for blank input, so a late reply cannot replace the start items.
        suggest?.cancel()
        // Whitespace-only input counts as blank and sends no request.
        if (query.isBlank()) {
            show(startItems())
            return
        }
        suggest = viewLifecycleOwner.lifecycleScope.launch {
            // Cancellation is rethrown so a superseded request ends quietly; any other failure
            // yields null and so an empty list.
            val words = try {
                ApiServiceHolder.webApiService.getSearchSuggestion(AppConfig.getShopId(), query).data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // Each suggestion becomes a type 4 row, and no suggestions give an empty list.
            show(words.orEmpty().map { SearchItem(4, it) })
        }
    }

    private fun show(items: List<SearchItem<*>>) {
        // The diff is computed against the adapter's current items before they are replaced, then
        // dispatched once the adapter holds the new copy, so the notifications match its new
        // contents.
        val diff = DiffUtil.calculateDiff(adapter.ItemDiffCallback(items, adapter.items))
        adapter.items = ArrayList(items)
        diff.dispatchUpdatesTo(adapter)
    }

    override fun onItemClick(item: SearchItem<*>, position: Int) {
        // Only the show-more (3) and clear (5) rows change state; any other row just redraws the
        // start items.
        when (item.getViewType()) {
            3 -> showAllHistory = true
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the following startItems already sees no history.
            5 -> prefs.edit().remove(HISTORY).apply()
        }
        show(startItems())
    }

    override fun onKeywordClick(message: String) {
        // Trimmed first, so surrounding spaces never reach the history or the search, and blank
        // input stops here.
        val keyword = message.trim()
        if (keyword.isEmpty()) return
        // Puts the keyword first, drops its older copy and keeps at most twenty, so bag with
        // history [shoes, bag] gives [bag, shoes].
        val kept = (listOf(keyword) + history.filter { it != keyword }).take(MAX_HISTORY)
        // Saved before routing, so the keyword stays in the history even when no router or action
        // is found.
        prefs.edit().putString(HISTORY, kept.joinToString("\n")).apply()
        val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
        router.findAction(NotifyMessage().apply {
            TargetType = "Search"
            CustomField1 = keyword
        })?.execute(requireActivity())
    }

    companion object {
        private const val HISTORY = "com.torlanix.search.history"
        private const val SHOWN = 5
        private const val MAX_HISTORY = 20
    }
}
