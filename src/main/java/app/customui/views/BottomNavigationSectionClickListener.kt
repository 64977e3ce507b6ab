/*
 * Handles a tap on a bottom navigation section. If the section has an action, the handler saves
 * the action value in shared preferences as the selected icon, asks the view's navigation use case
 * to navigate with the action and optional URL, and then updates the view's current section.
 * Sections without an action are ignored.
 */
package app.customui.views

import android.view.View
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

class BottomNavigationSectionClickListener(
    private val sectionWrapper: CustomUISectionWrapper<*>,
    private val bottomNavigationView: NyBottomNavigationView
) : (View) -> Unit {

    override fun invoke(view: View) {
        val action = sectionWrapper.sectionBaseInfo.action ?: return
        val context = bottomNavigationView.context
        val selectedIcon = action.value
        // `commit` writes synchronously, so the stored selection is on disk before navigation
        // starts; mode 0 is private mode.
        context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", 0).edit()
            .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", selectedIcon).commit()
        bottomNavigationView.getNavigationUseCase().navigate(action, sectionWrapper.sectionBaseInfo.actionMeta?.url)
        bottomNavigationView.updateSection(sectionWrapper)
    }
}
