package productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.main.StringRes2
import wrapper.FilterWrapper

/** The product filter of a category list: tick options, see how many are ticked, find more options by keyword. */
class FilterFragment : Fragment() {
    val viewModel by lazy {
        val categoryId = arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0
        ViewModelProvider(this, FilterViewModelFactory(SalePageFilterRepository(categoryId)))[FilterViewModel::class.java]
    }
    lateinit var groupsView: LinearLayout
    lateinit var countView: TextView
    lateinit var keywordView: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        countView = TextView(context)
        keywordView = EditText(context).apply { hint = getString(StringRes2.filter_keyword_hint) }
        groupsView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(countView)
        root.addView(keywordView)
        root.addView(Button(context).apply {
            text = getString(StringRes2.filter_find_more)
            setOnClickListener { viewModel.fetchMore(keywordView.text.toString()) }
        })
        root.addView(Button(context).apply {
            text = getString(StringRes2.filter_clear)
            setOnClickListener { viewModel.clear() }
        })
        root.addView(ScrollView(context).apply { addView(groupsView) })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.liveData.observe(viewLifecycleOwner) { show(it.orEmpty()) }
        if (viewModel.liveData.value == null) viewModel.fetch()
    }

    private fun show(groups: List<FilterWrapper>) {
        groupsView.removeAllViews()
        groups.forEach { group ->
            groupsView.addView(TextView(requireContext()).apply { text = group.title })
            group.options.forEach { option ->
                groupsView.addView(CheckBox(requireContext()).apply {
                    text = option.name
                    isChecked = option.selected
                    setOnClickListener {
                        if (group is FilterWrapper.ChoiceItem) viewModel.toggleChoice(group.groupKey, option.key)
                        else viewModel.toggleOption(group.groupKey, option.key)
                    }
                })
            }
        }
        countView.text = getString(StringRes2.filter_selected_count, viewModel.selectedCount())
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "productfilter.categoryId"
    }
}
