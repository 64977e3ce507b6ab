/*
 * Holds the sidebar reply as parsed from the backend. SidebarAnswer wraps SidebarData, whose
 * attributes carry the per-menu switches, the activity menu's texts and the custom link tree.
 * Nearly every field is nullable, so readers must treat any missing menu, switch or list as
 * absent.
 */
package navigation.data

import com.torlanix.data.model.category.Category

/** The sidebar as the backend sends it: menu switches and titles, promotions, activities, categories, referee. */
class SidebarData(
    val attributes: SidebarAttributes?,
    val promotions: List<String>?,
    val activityList: List<SidebarActivity>?,
    val categories: List<Category>?,
    val isReferee: Boolean?,
)

class SidebarActivity(val activityId: String, val activityName: String?)

class MenuSwitch(val isTurnOn: Boolean?)

class ActivityMenu(val title: String?, val caption: String?)

class CustomLinkListMenu(val title: MenuTitle, val customSideBarFirstLevel: List<CustomLink>?)

class MenuTitle(val text: String)

/**
 * Links nest through childList, so the custom links form a tree whose depth the type itself does
 * not limit.
 */
class CustomLink(val text: String?, val linkUrl: String?, val childList: List<CustomLink>?)

class SidebarAttributes(
    private val categoryMenuSwitch: MenuSwitch?,
    private val activityMenuSwitch: MenuSwitch?,
    private val activityMenu: ActivityMenu?,
    private val customLinkListMenuSwitch: MenuSwitch?,
    private val customLinkListMenu: CustomLinkListMenu?,
) {
    /**
     * The switches and menus are private constructor values that are readable only through these
     * getters.
     */
    fun getCategoryMenuSwitch() = categoryMenuSwitch
    fun getActivityMenuSwitch() = activityMenuSwitch
    fun getActivityMenu() = activityMenu
    fun getCustomLinkListMenuSwitch() = customLinkListMenuSwitch
    fun getCustomLinkListMenu() = customLinkListMenu
}

/**
 * Data stays null unless the parsed reply fills it.
 */
class SidebarAnswer : com.torlanix.data.model.apiresponse.ReturnCode() {
    @JvmField
    var Data: SidebarData? = null
}
