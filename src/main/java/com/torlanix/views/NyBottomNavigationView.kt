/*
 * A horizontal bar that builds its icons from custom-UI page data held in an activity-scoped
 * NyBottomNavigationViewModel. The init block observes that data and starts a load in the
 * activity's lifecycleScope. Each non-null page rebuilds every icon through showPage, which also
 * wires clicks, binds coupon badges and picks the highlighted icon. Because the view model belongs
 * to the activity, bars in the same activity share its page data.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.badge.BadgeController
import app.badge.BadgeObserver
import app.badge.BadgeStateLoader
import app.badge.BadgeViewModel
import app.badge.BadgeViewModelFactory
import app.badge.CustomUIViewModelFactory
import app.badge.NavigationUseCase
import app.badge.PageDataUseCase
import app.customui.views.BottomNavigationSectionClickListener
import app.customui.views.ContextUseCaseLambda
import app.customui.views.NavigationUseCaseLambda
import app.customui.views.NyBottomNavigationPageDataCoroutine
import app.customui.views.NyBottomNavigationViewModel
import app.customview.BaseIconItemView
import app.customview.IconItem
import app.cytero.PromotionSpHelper
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import kotlinx.coroutines.launch

/** The bottom bar: its icons come from the backend's custom-UI configuration of the home footer. */
class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val sectionViewFactory = ContextUseCaseLambda(context).invoke()
    /**
     * Built on the first getNavigationUseCase call and reused after that.
     */
    private val navigationUseCaseLazy: NavigationUseCase by lazy(NavigationUseCaseLambda(context))

    init {
        orientation = HORIZONTAL
        // Throws ClassCastException if the view's context is not itself a FragmentActivity, for
        // example a ContextThemeWrapper around one.
        val activity = context as FragmentActivity
        val viewModel = ViewModelProvider(activity, CustomUIViewModelFactory(PageDataUseCase(context)))
            .get(NyBottomNavigationViewModel::class.java)
        // The activity is the lifecycle owner, so updates follow the activity rather than this
        // view's attachment. A null value is ignored and leaves the current icons.
        viewModel.pageData.observe(activity) { data -> data?.let { showPage(it) } }
        val load = NyBottomNavigationPageDataCoroutine(true, viewModel)
        // The load runs in the activity's scope and is cancelled along with it.
        activity.lifecycleScope.launch { load(this) }
    }

    fun getNavigationUseCase(): NavigationUseCase = navigationUseCaseLazy

    private fun showPage(data: CustomUIPageDataWrapper) {
        // Each new page replaces all icons, so delivering the same data again does not duplicate
        // them.
        removeAllViews()
        var selected: CustomUISectionWrapper<*>? = null
        // Reads the action value of the last selected icon from private preferences; it is null
        // when nothing is stored.
        val stored = context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", 0)
            .getString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", null)
        for (section in data.page.sections) {
            // Sections the factory cannot render are skipped and get no click, badge or selection.
            val view = sectionViewFactory.createSectionView(section) ?: continue
            val listener = BottomNavigationSectionClickListener(section, this)
            view.setOnClickListener { listener(it) }
            // A width of 0 with weight 1 splits the bar's width equally among the icons.
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            val icon = section.data as? CustomUIBarIconData
            // A badge is bound only to icon views whose section navigates to coupons and whose
            // badge mode is not None.
            if (view is BaseIconItemView && icon?.action == NavigationAction.NavToCoupon && icon.badgeMode != BadgeMode.None) {
                bindCouponBadge(view, icon.badgeMode)
            }
            // The first rendered section is the fallback, and a later section whose action value
            // equals the stored one replaces it. With sections A, B, C and a stored value matching
            // B, the choice goes A, then B, and stays B. With no match it stays A; if several
            // match, the last one wins. When nothing is stored, a section with no action also
            // counts as a match.
            if (selected == null || section.sectionBaseInfo.action?.value == stored) selected = section
        }
        // Nothing is highlighted when no section was rendered.
        selected?.let { updateSection(it) }
    }

    /** Shows on the coupon icon whether a new entry coupon waits (a dot or the count, by the section's mode). */
    private fun bindCouponBadge(view: BaseIconItemView, mode: BadgeMode) {
        val activity = context as FragmentActivity
        val controller = BadgeController(context)
        // Activity-scoped, so every badge bound in this activity observes the same BadgeViewModel.
        val viewModel = ViewModelProvider(activity, BadgeViewModelFactory(PromotionSpHelper(context)))
            .get(BadgeViewModel::class.java)
        // A view without a badge gets neither an observer nor a load.
        val badge = view.badge ?: return
        viewModel.hasCouponState.observe(activity) { hasCoupon ->
            BadgeObserver(controller, badge, mode, 0).onChanged(if (hasCoupon) 1 else 0)
        }
        // Each bound badge starts its own state load in the activity's scope.
        activity.lifecycleScope.launch { BadgeStateLoader(true, viewModel).loadBadgeState() }
    }

    /** Marks the icon of the given section as the current one. */
    fun updateSection(sectionWrapper: CustomUISectionWrapper<*>) {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // Only IconItem children change: each is active exactly when its action equals the
            // section's action, and every other IconItem is made inactive.
            if (child is IconItem) child.setIconActive(child.action == sectionWrapper.sectionBaseInfo.action)
        }
    }
}
