/*
 * Assembles the ordered list of sidebar entries: an optional invite section, the about section,
 * the optional referee item, the settings item, and the optional language and currency items. The
 * three flags passed to buildItems choose the optional ones. Each entry is produced either through
 * SidebarItemCreator or built directly here from SidebarItemData, an icon and an
 * ActionWrapper.Info, with strings looked up through the creator's Context. Some entries show live
 * state: the about section's Line link comes from shared preferences, and the language and
 * currency entries show the current choice.
 */
package navigation.sidebar

import android.content.Context
import app.cms.AppConfig
import app.invitecode.ui.InviteCodeChecker
import app.main.StringResourcesKeys
import app.language.LanguageHelper
import app.localization.currentLanguage
import navigation.sidebar.entry.SidebarEntry
import navigation.sidebar.item.SidebarItemInfo
import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.DialogType
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.NavType
import navigation.sidebar.model.RoleType
import navigation.sidebar.model.SidebarItemData

class SidebarItemsProvider(val itemCreator: SidebarItemCreator) {

    /**
     * Order in the returned list is the display order; the invite section is added first but may
     * contribute nothing, and the settings item is always present.
     */
    fun buildItems(isShowLanguage: Boolean, isShowCurrency: Boolean, isShowReferee: Boolean): List<SidebarEntry> {
        return mutableListOf<SidebarEntry>().apply {
            addAll(createInviteSection())
            addAll(createAboutSection(itemCreator.context))
            if (isShowReferee) add(createRefereeItem())
            add(itemCreator.createNavItem(
                    itemCreator.context.getString(StringResourcesKeys.sidebar_item_settings),
                    NavType.Settings
            ))
            if (isShowLanguage) add(createLanguageItem())
            if (isShowCurrency) add(createCurrencyItem())
        }
    }

    /**
     * Returns either both the header and its item or neither, so when invites are unavailable the
     * empty list leaves no orphan header.
     */
    private fun createInviteSection(): List<SidebarEntry> {
        val canShowInviteSection = InviteCodeChecker(itemCreator.context).isAvailable()
        return if (canShowInviteSection) listOf(
                itemCreator.createSectionHeader(
                        itemCreator.context.getString(StringResourcesKeys.invite_code_sidebar_entrance_section_title)
                ),
                itemCreator.createNavItem(
                        itemCreator.context.getString(StringResourcesKeys.invite_code_sidebar_entrance_item_title),
                        NavType.InviteCode
                )
        ) else listOf()
    }

    /**
     * Always returns five entries: a header, two share dialogs, the shop info item and the Line
     * item. The shop info title switches to its second wording only when
     * AppConfig.shopInfoVersion() equals 2; any other value keeps the about-us text.
     */
    private fun createAboutSection(context: Context): List<SidebarEntry> {
        return listOf(
                itemCreator.createSectionHeader(
                        context.getString(StringResourcesKeys.sidebar_section_about)
                ),
                itemCreator.createShareItem(
                        context.getString(StringResourcesKeys.share_app_sidebar_title),
                        DialogType.ShareApp
                ),
                itemCreator.createShareItem(
                        context.getString(StringResourcesKeys.sidebar_badges_qrcode),
                        DialogType.ShareAppWithQRCode
                ),
                itemCreator.createNavItem(
                        context.getString(
                                if (AppConfig.shopInfoVersion() == 2) {
                                    StringResourcesKeys.sidebar_shop_info_wording_v2
                                } else {
                                    StringResourcesKeys.sidebar_item_aboutus
                                }
                        ),
                        NavType.ShopInfo
                ),
                createAddToLineItem()
        )
    }

    /**
     * Builds the link from the stored online CRM code; for a stored code such as abc, the URL is
     * LINE_URL with %s replaced by abc. When the key is absent the URL is empty, but the entry is
     * still returned.
     */
    private fun createAddToLineItem(): SidebarEntry {
        val onlineCRMCode = itemCreator.context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        val lineUrl = if (onlineCRMCode.contains("com.torlanix.shop.onlineCRMCode")) {
            LINE_URL.format(
                    onlineCRMCode.getString("com.torlanix.shop.onlineCRMCode", "")
            )
        } else ""

        val title = itemCreator.context.getString(StringResourcesKeys.sidebar_item_addline)
        // Unlike the creator's items, this item data carries the ga_sidebar_label_add_to_line
        // label rather than the shown title.
        val itemData = SidebarItemData(itemCreator.context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, itemCreator.context.getString(StringResourcesKeys.ga_sidebar_label_add_to_line), null)
        return SidebarEntry.Item(
                title,
                ItemIcon.Nav(NavType.Link(lineUrl)),
                ActionWrapper.Info(
                        SidebarItemInfo(
                                title,
                                ItemIcon.Nav(NavType.Link(lineUrl)),
                                itemData
                        )
                ),
                data = itemData
        )
    }

    private fun createRefereeItem(): SidebarEntry {
        // A blank configured referee name, including whitespace only, falls back to the localized
        // referee string; the data label stays the fixed sidebar_referee text either way.
        val refereeName = AppConfig.refereeName().takeIf { it.isNotBlank() } ?: itemCreator.context.getString(StringResourcesKeys.referee)
        val data = SidebarItemData(itemCreator.context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, itemCreator.context.getString(StringResourcesKeys.sidebar_referee), null)
        return SidebarEntry.Item(
                refereeName,
                ItemIcon.Role(RoleType.Referee),
                ActionWrapper.Info(SidebarItemInfo(
                        refereeName,
                        ItemIcon.Role(RoleType.Referee),
                        data
                )),
                data = data
        )
    }

    private fun createLanguageItem(): SidebarEntry {
        val local = LanguageHelper(itemCreator.context)
        val data = SidebarItemData(itemCreator.context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, itemCreator.context.getString(StringResourcesKeys.sidebar_language), null)
        // A null or empty current language falls back to the generic language label, so the entry
        // shows the current language value when there is one; the title in SidebarItemInfo is the
        // separate switch-language string.
        val langInfo = local.currentLanguage().takeIf { !it.isNullOrEmpty() }
                ?: itemCreator.context.getString(StringResourcesKeys.sidebar_language)

        return SidebarEntry.Item(
                langInfo,
                ItemIcon.Nav(NavType.Language),
                ActionWrapper.Info(
                        SidebarItemInfo(
                                itemCreator.context.getString(StringResourcesKeys.actionbar_title_switch_lang),
                                ItemIcon.Nav(NavType.Language),
                                data
                        )
                ),
                iconName = itemCreator.context.getString(StringResourcesKeys.icon_common_globe),
                data = data
        )
    }

    private fun createCurrencyItem(): SidebarEntry {
        val local = LanguageHelper(itemCreator.context)
        val data = SidebarItemData(itemCreator.context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, itemCreator.context.getString(StringResourcesKeys.sidebar_currency), null)
        val currentCurrencyCode = local.currencyCode()
        // Only currencies enabled for this shop; the label stays empty when the current code is not among them
        val currencyMap = AppConfig.currencies().filterKeys { it in local.currencyFilter }
        // Looks up the label of the current code in the filtered map. For example, if the
        // configured currencies hold USD and TWD, the filter allows both and the current code is
        // TWD, then the entry shows the TWD label.
        val currentCurrency = currencyMap.filterKeys { it == currentCurrencyCode }.values.firstOrNull()?.label() ?: ""

        return SidebarEntry.Item(
                currentCurrency,
                ItemIcon.Nav(NavType.Currency),
                ActionWrapper.Info(
                        SidebarItemInfo(
                                itemCreator.context.getString(StringResourcesKeys.actionbar_title_switch_currency),
                                ItemIcon.Nav(NavType.Currency),
                                data
                        )
                ),
                iconName = itemCreator.context.getString(StringResourcesKeys.icon_common_currency),
                data = data
        )
    }

    companion object {
        /**
         * The %s placeholder receives the stored CRM code in createAddToLineItem.
         */
        private const val LINE_URL = "https://line.naver.jp/ti/p/%s"
    }
}
