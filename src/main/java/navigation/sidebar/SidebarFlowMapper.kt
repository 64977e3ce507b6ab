/*
 * Turns each SidebarData value from an upstream flow into one flat sidebar entry list and sends it
 * downstream. For each value it first pushes any promotions to the owner's promotion repository.
 * It then builds an activity section, a category section and a custom-link section, each gated by
 * a switch read from the value's attributes. Finally it joins them with entries built by the owner
 * and its items provider. Nothing runs until a downstream collector calls collect, and each
 * upstream value yields one emitted list.
 */
package navigation.sidebar

import app.cms.AppConfig
import app.label.ContentLabel
import app.main.StringRes
import app.salepage.SalePageType
import app.tracking.TrackingLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.data.SidebarData
import navigation.sidebar.entry.SidebarEntry
import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.NavigationTarget
import navigation.sidebar.model.SidebarItemData
import navigation.sidebar.model.CategoryItem
import navigation.sidebar.model.ChildItem
import navigation.sidebar.model.DisplayType
import navigation.sidebar.item.SidebarItemInfo
import ui.PageTypeProvider

// ── Flow 轉換器：SidebarData → 側欄 Entry 列表 ──────────────────────────────

class SidebarFlowMapper(
    val upstream: Flow<SidebarData>,
    val owner: MultiLayerNavigationViewModel,
    val showFirstSection: Boolean,
    val showSecondSection: Boolean,
) : Flow<List<SidebarEntry>> {
    /**
     * Each call starts its own collection of the upstream flow, and it stays suspended until the
     * upstream completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<List<SidebarEntry>>) {
        upstream.collect(
            object : FlowCollector<SidebarData> {
                // Builds every section and emits the joined list before returning, so the upstream
                // cannot deliver its next value until the downstream collector has taken this one.
                override suspend fun emit(value: SidebarData) {
                    // ================================================================
                    // ── Step 1: 解析 Switch 的 isTurnOn ─────────────────────────────
                    // ================================================================
                    val attrs = value.attributes
                    // The attributes may be null, so every switch lookup chains safe calls and
                    // falls back to a default.
                    val categoryMenuSwitch = attrs?.getCategoryMenuSwitch()
                    // A missing attributes object or a missing switch leaves the category section
                    // enabled; only an explicit false turns it off.
                    val isCategoryTurnOn = categoryMenuSwitch?.isTurnOn ?: true

                    // 更新 Promotions
                    value.promotions?.let { owner.promotionRepo.setPromotions(it) }

                    // ================================================================
                    // ── Step 2: Activity 區塊 ────────────────────────────────────────
                    // 條件：activityMenuSwitch.isTurnOn（預設 true）且 activityList 非空
                    // 標題來源：activityMenu.title，空值時用 main_new_act
                    // ================================================================
                    val activitySwitch = attrs?.getActivityMenuSwitch()
                    // Defaults to on in the same way as the category switch, unlike the
                    // custom-link switch further down, which defaults to off.
                    val isActivityTurnOn = activitySwitch?.isTurnOn ?: true
                    val activityMenu = attrs?.getActivityMenu()

                    // Null is tested first so the later isEmpty call runs on a smart-cast non-null
                    // list; a null list, an empty list or a switched-off menu all give an empty
                    // section.
                    val activitySection: List<SidebarEntry> =
                        if (value.activityList == null || !isActivityTurnOn || value.activityList.isEmpty()) {
                            emptyList()
                        } else {
                            // The scope brings itemCreator into reach, and its context supplies
                            // every localized string used for this section.
                            with(owner.itemsProvider) {
                                val activityTitle: String? = activityMenu?.title
                                val activityCaption: String? = activityMenu?.caption
                                buildList<SidebarEntry> {
                                    // The caption header is added only when the caption is
                                    // non-null and non-empty, and this does not depend on whether
                                    // a title exists.
                                    if (!activityCaption.isNullOrEmpty()) {
                                        add(SidebarEntry.Header(activityCaption))
                                    }
                                    // Each activity becomes one child, and only index 0 gets true
                                    // for the first flag; for three activities the flags are true,
                                    // false, false. Every child shares the fa_side_bar_category
                                    // label and carries its own id and name.
                                    val activityItems = value.activityList.mapIndexed { index, activity ->
                                        ChildItem.Activity(
                                            activity.activityName,
                                            activity.activityId.toInt(),
                                            index == 0,
                                            SidebarItemData(
                                                itemCreator.context.getString(StringRes.fa_side_bar_category),
                                                activity.activityId,
                                                activity.activityName,
                                                null
                                            )
                                        )
                                    }
                                    // Both a null title and an empty title fall back to the
                                    // main_new_act string. With title "" and caption "X", the
                                    // section becomes Header("X") followed by one item named with
                                    // that fallback string.
                                    val finalTitle = if (activityTitle.isNullOrEmpty()) {
                                        itemCreator.context.getString(StringRes.main_new_act)
                                    } else {
                                        activityTitle
                                    }
                                    // A single item wraps all the activity children, and the same
                                    // list feeds both its icon and its action. The finished
                                    // section therefore holds at most two entries.
                                    add(
                                        SidebarEntry.Item(
                                            finalTitle,
                                            ItemIcon.ChildList(activityItems),
                                            ActionWrapper.ListAction(activityItems),
                                            item = SidebarItemData(
                                                itemCreator.context.getString(StringRes.fa_side_bar_category),
                                                null,
                                                finalTitle,
                                                null
                                            ),
                                        )
                                    )
                                }
                            }
                        }

                    // ================================================================
                    // ── Step 3: 分類區塊 ─────────────────────────────────────────────
                    // 條件：categoryMenuSwitch.isTurnOn（預設 true）且 categories != null
                    // ================================================================
                    val categorySection: List<SidebarEntry> =
                        if (value.categories == null || !isCategoryTurnOn) {
                            // A null category list or a switched-off menu yields no section at
                            // all, not even the header. An empty, non-null list still gets a
                            // header plus a message item.
                            emptyList()
                        } else {
                            with(owner.itemsProvider) {
                                // The section header with an empty title is added before the
                                // content in both the empty and the non-empty case.
                                buildList<SidebarEntry> {
                                    // 分類區塊先加 Header
                                    add(itemCreator.createSectionHeader(title = ""))

                                    // An empty list gets one message item in place of category
                                    // entries.
                                    if (value.categories.isEmpty()) {
                                        // 空分類 fallback
                                        val context = itemCreator.context
                                        val trackingLogger = TrackingLogger.getInstance(context)
                                        // The retail message is chosen only when all three hold:
                                        // retail store mode is on, the current page type is
                                        // RetailStore, and the tracking logger reports logging
                                        // disabled. If retail mode and the page type match but
                                        // logging is enabled, the generic empty message is shown.
                                        val isRetailModeWithoutLog = AppConfig.settings.isRetailStoreMode() &&
                                            PageTypeProvider.currentPageType() == SalePageType.RetailStore &&
                                            !trackingLogger.isLogEnabled()
                                        val emptyMsg = if (isRetailModeWithoutLog) {
                                            context.getString(StringRes.sidebar_category_list_retail_store_not_support_message)
                                        } else {
                                            context.getString(StringRes.sidebar_category_list_empty_message)
                                        }
                                        // The message data uses the nav-menu label and has no id
                                        // and no link.
                                        val emptyData = SidebarItemData(
                                            context.getString(StringRes.fa_side_bar_nav_menu),
                                            null,
                                            emptyMsg,
                                            null
                                        )
                                        // The info and the item below share the same data object,
                                        // so both show the same message text.
                                        val emptyInfo = SidebarItemInfo(
                                            name = emptyMsg,
                                            itemIcon = ItemIcon.None,
                                            itemData = emptyData,
                                        )
                                        // The message text also serves as the item's id.
                                        add(
                                            SidebarEntry.Item(
                                                id = emptyMsg,
                                                itemIcon = ItemIcon.None,
                                                callback = ActionWrapper.InfoAction(emptyInfo),
                                                item = emptyData,
                                            )
                                        )
                                    } else {
                                        // 分類項目（含第二/三層子分類）
                                        // 遍歷平面 categories list，每個 Category 可能帶有 childList
                                        value.categories.forEach { category ->
                                            val context = itemCreator.context
                                            // Each layer's label is this prefix string followed by
                                            // the layer number as text: "1" for the category
                                            // itself, "2" for its children and "3" for
                                            // grandchildren.
                                            val prefixRes = StringRes.fa_side_bar_multi_category_prefix
                                            // Built before the branch, this data is attached to
                                            // the top-level item whether or not the category
                                            // expands.
                                            val categoryData = SidebarItemData(
                                                context.getString(prefixRes) + "1",
                                                category.categoryId.toString(),
                                                category.name,
                                                null
                                            )
                                            // The category expands only when childCount is
                                            // positive and childList is non-empty. Otherwise it
                                            // becomes a single item that navigates straight to the
                                            // category.
                                            val categoryEntry =
                                                if (category.childCount > 0 && category.childList.isNotEmpty()) {
                                                    // The children list is flat, and depth is carried as
                                                    // 2 or 3 in each CategoryItem. Second-layer A with
                                                    // children a1 and a2, followed by B, gives [A(2),
                                                    // a1(3), a2(3), B(2)].
                                                    val children = ArrayList<CategoryItem>()
                                                    category.childList?.forEachIndexed { index, secondLayerItem ->
                                                        val name = secondLayerItem.name
                                                        val categoryId = secondLayerItem.categoryId
                                                        val isParent = secondLayerItem.isParent
                                                        // The first flag is counted among the second-layer
                                                        // siblings only, so it is true just for index 0.
                                                        val isFirst = index == 0
                                                        val displayType = DisplayType.from(secondLayerItem.displayType)
                                                        val picUrl = secondLayerItem.picUrl
                                                        val secondData = SidebarItemData(
                                                            context.getString(prefixRes) + "2",
                                                            secondLayerItem.categoryId.toString(),
                                                            secondLayerItem.name,
                                                            null
                                                        )
                                                        // The second-layer item is added before its own
                                                        // children to keep the parent-then-children order
                                                        // shown above.
                                                        children.add(
                                                            CategoryItem(
                                                                name, categoryId, 2, picUrl, displayType,
                                                                secondData, isParent, isFirst
                                                            )
                                                        )
                                                        // A null third-layer list contributes nothing, so a
                                                        // second-layer item without children is followed
                                                        // directly by the next sibling.
                                                        val thirdLayer = secondLayerItem.childList
                                                            ?.mapIndexed { thirdIndex, thirdLayerItem ->
                                                                val thirdName = thirdLayerItem.name
                                                                val thirdId = thirdLayerItem.categoryId
                                                                val thirdIsParent = thirdLayerItem.isParent
                                                                // Like the second layer, the first flag restarts at
                                                                // 0 within each parent's children.
                                                                val thirdIsFirst = thirdIndex == 0
                                                                val thirdDisplayType =
                                                                    DisplayType.from(thirdLayerItem.displayType)
                                                                val thirdPicUrl = thirdLayerItem.picUrl
                                                                // Marks the last grandchild of its parent; with two
                                                                // grandchildren the indices are 0 and 1, giving
                                                                // isLast false and then true. Second-layer items do
                                                                // not pass this argument.
                                                                val isLast = secondLayerItem.childList
                                                                    ?.let { it.lastIndex == thirdIndex } ?: false
                                                                val thirdData = SidebarItemData(
                                                                    context.getString(prefixRes) + "3",
                                                                    thirdLayerItem.categoryId.toString(),
                                                                    thirdLayerItem.name,
                                                                    null
                                                                )
                                                                // The third-layer item passes one more argument than
                                                                // the second-layer one, namely isLast.
                                                                CategoryItem(
                                                                    thirdName, thirdId, 3, thirdPicUrl,
                                                                    thirdDisplayType, thirdData, thirdIsParent,
                                                                    thirdIsFirst, isLast
                                                                )
                                                            } ?: emptyList()
                                                        // Appends the grandchildren right after their
                                                        // parent, before the loop moves on to the next
                                                        // second-layer sibling.
                                                        children.addAll(thirdLayer)
                                                    }
                                                    // The same children list goes to both the icon and
                                                    // the category action. The fourth argument is false
                                                    // for system categories and true for all others.
                                                    SidebarEntry.Item(
                                                        category.name,
                                                        ItemIcon.CategoryList(children),
                                                        ActionWrapper.CategoryAction(category.categoryId, children),
                                                        !category.getIsSystemCategory(),
                                                        item = categoryData,
                                                    )
                                                } else {
                                                    // 沒有子分類：直接導向該分類
                                                    val icon = ItemIcon.Navigate(
                                                        NavigationTarget.Category(category.categoryId)
                                                    )
                                                    // The leaf case repeats the label, id and name of
                                                    // categoryData in a one-element list, so its
                                                    // CategoryAction has the same shape as an expanded
                                                    // category.
                                                    val name = category.name
                                                    val categoryId = category.categoryId
                                                    val singleData = SidebarItemData(
                                                        context.getString(prefixRes) + "1",
                                                        category.categoryId.toString(),
                                                        category.name,
                                                        null
                                                    )
                                                    // The lone CategoryItem is layer 1, with the parent
                                                    // flag false and the first flag true.
                                                    val singleList = listOf(
                                                        CategoryItem(
                                                            category.name, category.categoryId, 1,
                                                            category.picUrl,
                                                            DisplayType.from(category.displayType),
                                                            singleData, false, true
                                                        )
                                                    )
                                                    // The icon navigates to the category id, while the
                                                    // action still receives the one-item list built
                                                    // above.
                                                    SidebarEntry.Item(
                                                        name,
                                                        icon,
                                                        ActionWrapper.CategoryAction(categoryId, singleList),
                                                        !category.getIsSystemCategory(),
                                                        item = categoryData,
                                                    )
                                                }
                                            // Each category adds exactly one entry, in the order
                                            // of the incoming list.
                                            add(categoryEntry)
                                        }
                                    }
                                }
                            }
                        }

                    // ================================================================
                    // ── Step 4: 自定義區塊 ───────────────────────────────────────────
                    // 條件：customLinkListMenuSwitch.isTurnOn == true
                    // ================================================================
                    val customSection: List<SidebarEntry> =
                        if (attrs == null) {
                            // With no attributes the custom section is empty, whereas the activity
                            // and category sections treat missing attributes as on.
                            emptyList()
                        } else {
                            val customSwitch = attrs.getCustomLinkListMenuSwitch()
                            // Unlike the other two switches, this one needs an explicit true; a
                            // missing switch means off.
                            val isCustomTurnOn = customSwitch?.isTurnOn ?: false
                            if (!isCustomTurnOn) {
                                emptyList()
                            } else {
                                with(owner.itemsProvider) {
                                    buildList<SidebarEntry> {
                                        val customMenu = attrs.getCustomLinkListMenu()
                                        // The header is added only when the menu exists and its
                                        // first-level list is non-empty, so a header never appears
                                        // without items under it.
                                        if (customMenu != null) {
                                            val customItems = customMenu.customSideBarFirstLevel
                                            if (!customItems.isNullOrEmpty()) {
                                                // The menu title's text is used as the header as it
                                                // is, with no fallback string.
                                                val sectionHeaderTitle: String = customMenu.title.text
                                                add(SidebarEntry.Header(sectionHeaderTitle))

                                                customItems.forEach { firstLevel ->
                                                    val context = itemCreator.context
                                                    // A fresh, flat children list is built for each
                                                    // first-level item, in the same parent-then-children
                                                    // order as the categories: each layer-two child is
                                                    // followed by its layer-three children.
                                                    val children = ArrayList<ChildItem>()
                                                    val defaultTitle =
                                                        context.getString(StringRes.sidebar_item_custom_default)
                                                    // A null child list leaves children empty, and the
                                                    // item then becomes a plain link below.
                                                    firstLevel.childList?.forEachIndexed { index, child ->
                                                        val childTitle = child.text ?: defaultTitle
                                                        // A missing link is passed to createCustomChild as
                                                        // "", while the item data below keeps the raw,
                                                        // possibly null, linkUrl.
                                                        val childLink = child.linkUrl ?: ""
                                                        // A layer-two child counts as a parent only when it
                                                        // has at least one grandchild; layer-three entries
                                                        // pass false here.
                                                        val hasChild = !child.childList.isNullOrEmpty()
                                                        // The first flag is counted per sibling group, so it
                                                        // restarts for every first-level item.
                                                        val isFirst = index == 0
                                                        val layerTwoLabel = context.getString(
                                                            StringRes.fa_side_bar_custom_menu_layer_two
                                                        )
                                                        children.add(
                                                            itemCreator.createCustomChild(
                                                                childTitle, childLink, 2, hasChild, isFirst,
                                                                SidebarItemData(
                                                                    layerTwoLabel, null, childTitle, child.linkUrl
                                                                )
                                                            )
                                                        )
                                                        // Grandchildren are appended right after their
                                                        // layer-two parent. Child C with grandchildren g1
                                                        // and g2, followed by child D, gives [C(2), g1(3),
                                                        // g2(3), D(2)].
                                                        child.childList?.forEachIndexed { grandIndex, grandChild ->
                                                            val grandTitle = grandChild.text ?: defaultTitle
                                                            val grandLink = grandChild.linkUrl ?: ""
                                                            val isFirstGrand = grandIndex == 0
                                                            val layerThreeLabel = context.getString(
                                                                StringRes.fa_side_bar_custom_menu_layer_three
                                                            )
                                                            // Layer-three children use depth 3, the has-child
                                                            // flag false and the layer-three label; their title
                                                            // and link fall back the same way as layer two.
                                                            children.add(
                                                                itemCreator.createCustomChild(
                                                                    grandTitle, grandLink, 3, false, isFirstGrand,
                                                                    SidebarItemData(
                                                                        layerThreeLabel, null, grandTitle,
                                                                        grandChild.linkUrl
                                                                    )
                                                                )
                                                            )
                                                        }
                                                    }
                                                    // The same default string covers a first-level item
                                                    // with no text.
                                                    val title = firstLevel.text
                                                        ?: context.getString(StringRes.sidebar_item_custom_default)
                                                    val layerOneLabel =
                                                        context.getString(StringRes.fa_side_bar_custom_menu_layer_one)
                                                    // The data keeps the raw link, which may be null,
                                                    // together with the resolved title.
                                                    val firstData =
                                                        SidebarItemData(layerOneLabel, null, title, firstLevel.linkUrl)
                                                    // The branch tests the source child list, not the
                                                    // built children; the two agree because each source
                                                    // child adds at least one built child. A first-level
                                                    // item with a link and no children becomes a link
                                                    // item.
                                                    val customEntry = if (firstLevel.childList.isNullOrEmpty()) {
                                                        // 沒有子項目：直接開啟連結
                                                        val icon = ItemIcon.Link(firstLevel.linkUrl ?: "")
                                                        // The icon and the info are each built from the same
                                                        // link, with null turned into "".
                                                        val info = SidebarItemInfo(
                                                            name = title,
                                                            itemIcon = ItemIcon.Link(firstLevel.linkUrl ?: ""),
                                                            itemData = firstData,
                                                        )
                                                        SidebarEntry.Item(
                                                            title,
                                                            icon,
                                                            ActionWrapper.InfoAction(info),
                                                            item = firstData,
                                                        )
                                                    } else {
                                                        // An item with children opens the list, and the same
                                                        // list feeds both its icon and its action.
                                                        SidebarEntry.Item(
                                                            title,
                                                            ItemIcon.ChildList(children),
                                                            ActionWrapper.ListAction(children),
                                                            item = firstData,
                                                        )
                                                    }
                                                    // Every first-level item yields one entry, in source
                                                    // order, after the section header.
                                                    add(customEntry)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    // ================================================================
                    // ── Step 5: isReferee ────────────────────────────────────────────
                    // null → AppConfig fallback；非 null → 直接使用
                    // ================================================================
                    val isReferee = value.isReferee ?: AppConfig.settings.isLabelEnabled(ContentLabel.Referee)

                    // ================================================================
                    // ── Step 6: 組合最終 Entry 列表 ─────────────────────────────────
                    // Activity → 分類 + 自定義 → 其他項目
                    // ================================================================
                    val entries: MutableList<SidebarEntry> = mutableListOf<SidebarEntry>().apply {
                        // The activity entries come first in the final list.
                        addAll(activitySection)
                        // The category and custom sections are joined, categories first, and
                        // passed together to the owner, and whatever it returns is added next.
                        addAll(owner.buildSectionEntries(allCategories = categorySection + customSection))
                        // The items provider adds the remaining entries last, built from the two
                        // constructor flags and the resolved isReferee. isReferee comes from the
                        // value when non-null, and otherwise from whether the Referee label is
                        // enabled in the app settings.
                        addAll(owner.itemsProvider.buildItems(showFirstSection, showSecondSection, isReferee))
                    }

                    // 以唯讀副本送出
                    val result = entries.toList()
                    // The emitted list is a read-only copy, so the mutable builder list is never
                    // handed to the collector.
                    collector.emit(result)
                }
            }
        )
    }
}
