package app.badge

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** The shop's custom UI data for the pages, bars and the image shared into the app. */
class PageDataUseCase(private val context: Context) {

    class ImageResult(val base64: String, val uri: Uri)

    private val repo by lazy { CustomUIRepo(context) }

    /** Reads an image shared into the app; null when it can't be opened. */
    fun getImageUri(uri: Uri): Result<ImageResult?> = runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            ImageResult(Base64.encodeToString(input.readBytes(), Base64.NO_WRAP), uri)
        }
    }

    /** Fetches one page of a screen's bar configuration and keeps it in the prefs; null when there is none. */
    suspend fun getPageData(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper? {
        val page = repo.getRemoteConfig(screenType, pageType)?.pages?.firstOrNull { it.pageType == pageType }
            ?: return null
        repo.saveScreenPageConfig(screenType, page)
        return CustomUIPageDataWrapper(screenType, page)
    }
}
