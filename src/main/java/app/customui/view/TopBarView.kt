/*
 * Builds the custom-UI top bar. It inflates its layout and loads the page configuration for one
 * screen type through a view model obtained from the hosting activity. Each time that page data
 * changes, it rebuilds a row of section views. Each built section view gets a click handler for
 * its configured action, if it has one. Only the search bar stretches to fill the width left over.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.badge.CustomUIViewModelFactory
import app.badge.PageDataUseCase
import app.customui.views.ContextUseCaseLambda
import app.customui.views.CustomUITopBarPageDataCoroutine
import app.customui.views.CustomUITopBarViewModel
import app.customui.views.NavigationUseCaseLambda
import app.main.LayoutIds
import app.main.ViewIds
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.launch

/** The custom-UI top bar: shop logo, search bar and icons from the backend's header configuration. */
class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    screenType: CustomUIScreenType = CustomUIScreenType.Home,
) : FrameLayout(context, attrs) {

    val itemView: View = LayoutInflater.from(context).inflate(LayoutIds.custom_ui_top_bar, this, true)
    val imageView: ImageView by lazy(TopBarImageLazy(this))
    /**
     * The row that showPage empties and refills; the layout must contain this id, or the non-null
     * assertion throws.
     */
    private val sections: LinearLayout = itemView.findViewById<LinearLayout>(ViewIds.custom_ui_top_bar_sections)!!
    private val sectionViewFactory = ContextUseCaseLambda(context).invoke()

    init {
        // The view must be created with a FragmentActivity context; any other context makes this
        // cast throw.
        val activity = context as FragmentActivity
        // The view model is keyed by the screen type's value, so top bars for the same screen type
        // in one activity share one instance and its page data.
        val viewModel = ViewModelProvider(activity, CustomUIViewModelFactory(PageDataUseCase(context)))
            .get(screenType.value, CustomUITopBarViewModel::class.java)
        // Null page data is ignored, so the current sections stay as they are.
        viewModel.pageData.observe(activity) { data -> data?.let { showPage(it) } }
        val load = CustomUITopBarPageDataCoroutine(true, viewModel, screenType)
        // The load runs in the activity's lifecycle scope, so it stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch { load(this) }
    }

    private fun showPage(data: CustomUIPageDataWrapper) {
        // Clearing first makes each new page replace the previous sections instead of adding to
        // them.
        sections.removeAllViews()
        for (section in data.page.sections) {
            // Sections the factory cannot build a view for are skipped.
            val view = sectionViewFactory.createSectionView(section) ?: continue
            val action = section.sectionBaseInfo.action
            if (action != null) {
                // The navigation helper is created at click time and passes the action's metadata
                // URL, or null when there is none.
                view.setOnClickListener { NavigationUseCaseLambda(context).invoke().navigate(action, section.sectionBaseInfo.actionMeta?.url) }
            }
            // A weighted child gets width 0 so the row sizes it from the weight alone. With a
            // 360-wide row and two 48-wide icons, the search bar gets the remaining 264.
            val weight = if (view is CustomSearchBarView) 1f else 0f
            val width = if (weight > 0f) 0 else LinearLayout.LayoutParams.WRAP_CONTENT
            sections.addView(view, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, weight))
        }
    }
}
