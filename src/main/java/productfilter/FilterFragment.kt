/*
 * Builds a category's product filter screen in code: a count line, a keyword field, Find more,
 * Clear and OK buttons, and the group list. Taps on options go through the adapter callback to
 * FilterViewModel. Its liveData feeds both the list, fading changes in, and the count line. OK
 * collects the ticked option keys into the activity result and finishes the activity.
 */
package productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.transition.TransitionManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.transition.TransitionAnimator
import app.productfilter.ProductFilterAdapter
import app.productfilter.item.ProductFilterItem
import app.ui.observers.DispatchingObserver
import app.main.StringRes2
import wrapper.FilterWrapper

/** The product filter of a category list: tick options, see how many are ticked, find more options by keyword, apply. */
class FilterFragment : Fragment() {
    /**
     * Created on first use. A missing category argument gives id 0, and the factory builds the
     * repository for that category.
     */
    val viewModel by lazy {
        val categoryId = arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0
        ViewModelProvider(this, FilterViewModelFactory(SalePageFilterRepository(categoryId)))[FilterViewModel::class.java]
    }
    lateinit var groupsView: RecyclerView
    /**
     * Options of single-choice groups go to toggleChoice, and options of other groups go to
     * toggleOption.
     */
    val adapter = ProductFilterAdapter { group, option ->
        if (group is FilterWrapper.ChoiceItem) viewModel.toggleChoice(group.groupKey, option.key)
        else viewModel.toggleOption(group.groupKey, option.key)
    }
    lateinit var countView: TextView
    lateinit var keywordView: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        countView = TextView(context)
        keywordView = EditText(context).apply { hint = getString(StringRes2.filter_keyword_hint) }
        groupsView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FilterFragment.adapter
        }
        root.addView(countView)
        root.addView(keywordView)
        root.addView(Button(context).apply {
            text = getString(StringRes2.filter_find_more)
            // Searches with the field's current text, even when it is empty.
            setOnClickListener { viewModel.fetchMore(keywordView.text.toString()) }
        })
        root.addView(Button(context).apply {
            text = getString(StringRes2.filter_clear)
            // Clears the repository's stored groups and loads them again through the view model.
            setOnClickListener { viewModel.clear() }
        })
        root.addView(Button(context).apply {
            text = getString(StringRes2.ok)
            setOnClickListener { apply() }
        })
        root.addView(groupsView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each group becomes a ProductFilterItem, and null data becomes an empty list.
        // DispatchingObserver hands the items to the adapter with the Fade animator.
        Transformations.map(viewModel.liveData) { groups -> groups.orEmpty().map(::ProductFilterItem) }.observe(viewLifecycleOwner, DispatchingObserver(adapter, Fade))
        // The count line is recomputed from the view model on every change of the groups.
        viewModel.liveData.observe(viewLifecycleOwner) { countView.text = getString(StringRes2.filter_selected_count, viewModel.selectedCount()) }
        // Loads only when no groups are held, so a view rebuilt over a retained ViewModel keeps
        // its groups and ticks.
        if (viewModel.liveData.value == null) viewModel.fetch()
    }

    /** Hands the ticked options' keys back to the list that opened the filter, and closes. */
    fun apply() {
        // Gathers the keys of every ticked option, group by group in list order. With no groups
        // the list is empty.
        val keys = viewModel.liveData.value.orEmpty().flatMap { group -> group.options.filter { it.selected }.map { it.key } }
        requireActivity().setResult(android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra(EXTRA_SELECTED, ArrayList(keys)))
        requireActivity().finish()
    }

    /** The list's changes fade in. */
    object Fade : TransitionAnimator {
        override fun animate(transitionEndAction: () -> Unit, fromView: ViewGroup, toView: ViewGroup) {
            // The delayed transition is started before the end action runs, so the view changes
            // that action makes are animated on toView.
            TransitionManager.beginDelayedTransition(toView)
            transitionEndAction()
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "productfilter.categoryId"
        const val EXTRA_SELECTED = "productfilter.selected"
    }
}
