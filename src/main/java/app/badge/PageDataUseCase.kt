package app.badge

import android.content.Context
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** Fetches one page of a screen's bar configuration and keeps it in the prefs. */
class PageDataUseCase(context: Context, private val repo: CustomUIRepo = CustomUIRepo(context)) {
    suspend fun getPageData(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper? {
        val page = repo.getRemoteConfig(screenType, pageType)?.pages?.firstOrNull { it.pageType == pageType }
            ?: return null
        repo.saveScreenPageConfig(screenType, page)
        return CustomUIPageDataWrapper(screenType, page)
    }
}
